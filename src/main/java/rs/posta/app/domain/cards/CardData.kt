/*
 * Carries a card's number, CVV2 and expiry date as strings under hyphenated JSON keys.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardData(
    @Json(name = "card-number")
    val cardNumber: String,
    @Json(name = "cvv2")
    val cvv2: String,
    @Json(name = "expiry-date")
    val expiryDate: String
)
