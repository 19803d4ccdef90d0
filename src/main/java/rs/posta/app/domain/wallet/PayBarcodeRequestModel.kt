package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pay barcode
 */
@JsonClass(generateAdapter = true)
data class PayBarcodeRequestModel(
    @param:Json(name = "instruction-id") val instructionId: String,

    @param:Json(name = "currency-amount") val currencyAmount: CurrencyAmount
)
