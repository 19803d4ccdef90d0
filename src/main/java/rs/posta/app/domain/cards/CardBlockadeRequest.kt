/*
 * Request body for blocking a card, written with hyphenated JSON keys; the permanent-blockade flag
 * travels as an Int.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardBlockadeRequest(
    @Json(name = "blockade-reason")
    val blockadeReason: String,
    @Json(name = "card-id")
    val cardId: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "is-permanent-blockade")
    val isPermanentBlockade: Int
)
