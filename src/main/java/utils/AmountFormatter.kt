package utils

import java.util.Locale

object AmountFormatter {

    /** An amount with two decimals and grouped thousands, in the language of the app. */
    fun format(amount: Float): String = String.format(Locale.getDefault(), "%,.2f", amount)
}
