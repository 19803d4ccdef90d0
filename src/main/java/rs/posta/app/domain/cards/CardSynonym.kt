/*
 * Pairs a card account with a synonym string, mapped to the JSON keys card_acount and synonym.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSynonym(
    @Json(name = "card_acount") val cardAccount: String,
    @Json(name = "synonym") val synonym: String
)
