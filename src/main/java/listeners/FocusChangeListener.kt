package listeners

import android.view.View
import android.widget.EditText
import b7.ProgressUtils

/**
 * An input of a form, on the screen the index names (2 the card's number, 4 the request's message,
 * 5 the transfer's amount); all behave alike: on entering it the cursor goes behind the text, on leaving it the
 * keyboard closes.
 */
class FocusChangeListener(private val index: Int) : View.OnFocusChangeListener {

    constructor(index: Int, screen: Any) : this(index)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val input = view as? EditText ?: return
        if (hasFocus) input.setSelection(input.text.length) else ProgressUtils.hideKeyboard(input)
    }
}
