/*
 * Checks for strong biometrics first and reports disabled at once when there are none. Otherwise
 * it shows a prompt whose callback maps success to enabled, and any error, including the negative
 * skip button, to disabled. A single failed attempt reaches neither listener method, so the prompt
 * stays up. The title and the button text fall back to string resources.
 */
package b7

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ki.FingerprintListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel

/**
 * Confirms the user's identity with a fingerprint: the listener hears that the fingerprint is on
 * when the prompt recognises one, and off when the user declines or the device has none.
 */
object IdentityConfirmUtils {

    fun authenticate(activity: Activity, listener: FingerprintListener, title: String, translateModel: TranslateModel?) {
        // Any status other than success, such as no hardware or nothing enrolled, counts as
        // disabled.
        if (BiometricManager.from(activity).canAuthenticate(BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            listener.onFingerprintDisabled()
            return
        }
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = listener.onFingerprintEnabled()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = listener.onFingerprintDisabled()
        }
        val prompt = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title.ifEmpty { activity.getString(R.string.confirm_your_identity) })
            .setNegativeButtonText(translateModel?.skip_fingerprint_setup_label ?: activity.getString(R.string.skip_fingerprint_setup_label))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException. The
        // callbacks run on the main thread's executor.
        BiometricPrompt(activity as FragmentActivity, ContextCompat.getMainExecutor(activity), callback).authenticate(prompt)
    }
}
