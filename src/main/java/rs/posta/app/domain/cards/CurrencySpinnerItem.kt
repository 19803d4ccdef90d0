/*
 * Wraps a currency name whose toString prints just that name, such as EUR.
 */
package rs.posta.app.domain.cards

data class CurrencySpinnerItem (
    val currency: String
) {
    override fun toString(): String {
        return currency
    }
}
