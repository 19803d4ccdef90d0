package rs.posta.app.domain.wallet

import com.squareup.moshi.Json

/**
 * The "currency-amount" of a barcode payment: how much the issued code may pay, in which currency.
 */
data class CurrencyAmount(
    @Json(name = "amount") val amount: Float?,
    @Json(name = "currency") val currency: String
)
