package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payment-slip data for a transfer to the creditor; every key is required.
 */
@JsonClass(generateAdapter = true)
data class Instruction(
    @Json(name = "creditor-account") val creditorAccount: String,
    @Json(name = "creditor-address") val creditorAddress: Address,
    @Json(name = "creditor-name") val creditorName: String,
    @Json(name = "creditor-reference") val creditorReference: String,
    @Json(name = "creditor-reference-model") val creditorReferenceModel: String,
    @Json(name = "payment-description") val paymentDescription: String,
    @Json(name = "purpose-code") val purposeCode: String
)
