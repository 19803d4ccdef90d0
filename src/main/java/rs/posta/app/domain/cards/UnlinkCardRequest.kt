/*
 * Carries one card number for unlinking, serialized under the JSON key card-number.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlinkCardRequest(
    @Json(name = "card-number") val cardNumber: String
)
