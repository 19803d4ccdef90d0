/*
 * Progress and toast callbacks of the registration screen.
 */
package wi

interface RegistrationView {

    fun showProgress()

    fun hideProgress()

    fun showToast(msg: String)
}
