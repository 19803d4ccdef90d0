/*
 * Helpers on views: visibility (several names for GONE, two for INVISIBLE), focus, hiding the
 * keyboard, and setting up an amount field.
 */
package b7

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import common.AmountInputFilter

object ProgressUtils {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * gone, hideView and dismiss all set GONE, the same as hide, so the view also gives up its
     * space.
     */
    fun gone(view: View) = hide(view)

    fun hideView(view: View) = hide(view)

    fun dismiss(view: View) = hide(view)

    /** Hidden but keeping its place. */
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun invisible(view: View) = makeInvisible(view)

    fun requestFocus(view: View) {
        view.requestFocus()
    }

    /** An amount field: decimal numbers with at most two decimals. */
    fun setupAmountInput(input: EditText) {
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Assigning the array replaces any filters already on the field, such as a length limit.
        input.filters = arrayOf(AmountInputFilter())
    }

    /**
     * Hides the keyboard by the view's window token, so the view must be attached to a window.
     */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
