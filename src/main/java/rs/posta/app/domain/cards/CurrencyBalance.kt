/*
 * Holds one balance entry for an account as returned by the balances endpoint, with amounts as
 * floats; only calculated may be absent or null.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class CurrencyBalance (

    @Json(name = "account-number")
    val accountNumber: String,

    @Json(name = "amount")
    val amount: Float,

    @Json(name = "amount-local")
    val amountLocal: Float,

    @Json(name = "balance-kind")
    val balanceKind: String,

    @Json(name = "calculated")
    val calculated: String?,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "direction")
    val direction: String

)
