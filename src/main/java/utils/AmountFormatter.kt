package utils

import java.util.Locale

/**
 * Amounts as the wallet shows them (1.234,50) and as users type them (1234,5 or 1234.5).
 */
object AmountFormatter {

    private val SERBIAN = Locale("sr", "RS")

    fun format(amount: Float): String = String.format(SERBIAN, "%,.2f", amount)

    fun formatAmount(amount: Float): String = format(amount)

    /** A date (yyyy-MM-dd) as the app shows it: dd.MM.yyyy. */
    fun formatDate(date: String): String = date.split('-').let { if (it.size == 3) "${it[2]}.${it[1]}.${it[0]}" else date }

    /** The amount of a text in either form; NumberFormatException when it is none. */
    fun parse(text: String): Float {
        val plain = text.trim()
        return (if (plain.contains(',')) plain.replace(".", "").replace(',', '.') else plain).toFloat()
    }
}
