/*
 * Wraps the list of cards read from a JSON object's items field.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class Cards(
    @Json(name = "items")
    val cards: List<Card>
)
