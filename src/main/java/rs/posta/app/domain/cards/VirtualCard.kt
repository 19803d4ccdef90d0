/*
 * Wraps the CardData object received under the JSON key card-data.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCard(
    @Json(name = "card-data")
    val cardData: CardData
)
