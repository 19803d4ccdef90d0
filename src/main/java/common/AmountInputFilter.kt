package common

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field take only an amount: digits with one decimal separator (point or comma)
 * and at most two decimals.
 */
class AmountInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (AMOUNT.matches(result)) null else ""
    }

    private companion object {
        val AMOUNT = Regex("\\d*([.,]\\d{0,2})?")
    }
}
