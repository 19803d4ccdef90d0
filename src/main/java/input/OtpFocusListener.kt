package input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focus on a field of the phone number (2) or of the code (1): the keyboard opens for it.
 */
class OtpFocusListener(private val index: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
        }
    }
}
