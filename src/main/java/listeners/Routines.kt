package listeners

import b7.IdentityConfirmUtils
import ki.FingerprintListener
import kotlinx.coroutines.CoroutineScope
import rs.posta.app.features.loginRegister.security.ui.SecureLoginFragment

/**
 * The fingerprint unlock of the secure login: a recognised fingerprint logs in with the PIN set on
 * the device; without one, the PIN pad takes the PIN.
 */
fun FingerprintRoutine(fragment: SecureLoginFragment, view: SecureLoginFragment): suspend CoroutineScope.() -> Unit = {
    val translations = fragment.presenter.translateModel
    IdentityConfirmUtils.authenticate(fragment.requireActivity(), object : FingerprintListener {
        override fun onFingerprintEnabled() {
            fragment.presenter.pin = fragment.presenter.securityCode
            fragment.submitLogin()
        }

        override fun onFingerprintDisabled() = view.resetPinView()
    }, translations?.fingerprint_scan.orEmpty(), translations)
}

/** The verification before the IPS scan: the same fingerprint unlock. */
fun VerificationRoutine(fragment: SecureLoginFragment): suspend CoroutineScope.() -> Unit = FingerprintRoutine(fragment, fragment)
