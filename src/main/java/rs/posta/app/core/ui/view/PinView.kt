package rs.posta.app.core.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * The PIN pad: a field of four hidden digits that tells its listener when all four are entered.
 */
class PinView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /** Hears of a PIN whose digits are all entered. */
    interface PinViewEventListener {
        fun onDataEntered(pinview: PinView?, fromUser: Boolean)
    }

    private var listener: PinViewEventListener? = null

    var value: String
        get() = text?.toString().orEmpty()
        set(value) = setText(value)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == PIN_LENGTH) listener?.onDataEntered(this@PinView, true)
            }
        })
    }

    fun setPinViewEventListener(listener: PinViewEventListener) {
        this.listener = listener
    }

    /** Takes the focus and opens the keyboard for the PIN. */
    fun pin() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
