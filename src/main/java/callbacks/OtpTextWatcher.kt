package callbacks

import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment

/**
 * The code typed on the code's screen (index 19): all five digits submit it.
 */
class OtpTextWatcher(private val index: Int, private val fragment: CheckOtpFragment) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        if (index == 19 && text.length == CODE_LENGTH) fragment.submitOtp()
    }

    companion object {
        const val CODE_LENGTH = 5
    }
}
