/*
 * Callbacks of the PIN login screen: progress, PIN reset, the login's result, messages and
 * navigation.
 */
package presentation

interface SecureLoginView {

    fun showProgress()

    fun hideProgress()

    fun resetPinView()

    fun onLoginResult(status: Int, message: String)

    fun navigateToSetupPin()

    fun showMessage(message: String?)

    fun goBack()
}
