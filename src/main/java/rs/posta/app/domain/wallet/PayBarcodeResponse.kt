/*
 * Response body pairing a confirmation code with a PIN, mapped from hyphenated JSON keys.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayBarcodeResponse(
    @field:Json(name = "confirmation-code") val confirmationCode: String,
    @field:Json(name = "pin") val pin: String
)
