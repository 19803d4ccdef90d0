package textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A field's text watcher that hands the text, once changed, to afterChange (index 1).
 */
class TextWatcherAdapter(private val index: Int, private val afterChange: (CharSequence) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (index == 1) afterChange(s ?: "")
    }
}
