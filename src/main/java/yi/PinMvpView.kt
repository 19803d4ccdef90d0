/*
 * Callbacks of the PIN screens: entry changes, progress, errors and the login result.
 */
package yi

interface PinMvpView {

    fun onPinChanged()

    fun onPinCompleted()

    fun onPinCleared()

    fun onPinReset()

    fun proceed()

    fun showProgress()

    fun hideProgress()

    fun onLoginSuccess(loginType: Int, message: String)

    fun showError(errorMsg: String?)
}
