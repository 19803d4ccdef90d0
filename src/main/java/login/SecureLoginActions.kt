package login

/**
 * What the secure login's screen offers: the help sheet, the fingerprint, the IPS scan's
 * verification and the login with the PIN entered.
 */
interface SecureLoginActions {

    fun showBottomActions()

    fun onFingerprintRequested()

    fun launchVerification()

    fun submitLogin()
}
