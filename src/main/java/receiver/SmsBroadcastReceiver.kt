package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment

/**
 * An SMS for the code's screen (index 2): the user is asked to let the app read it, and the
 * answer comes back to the screen as its SMS request's result.
 */
class SmsBroadcastReceiver(private val index: Int, private val fragment: CheckOtpFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (index != 2 || intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        @Suppress("DEPRECATION")
        val consent = intent.getParcelableExtra<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(consent, fragment.smsRequestCode)
    }
}
