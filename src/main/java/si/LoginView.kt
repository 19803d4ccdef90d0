/*
 * The sign-in screen as the presenter drives it: progress, results and toasts.
 */
package si

interface LoginView {

    fun submitLogin()

    fun showLoginResult(code: Int, message: String)

    fun openResetPassword()

    fun onRetryClicked()

    fun hideLoading()

    fun showLoading()

    fun showToast(message: String?)
}
