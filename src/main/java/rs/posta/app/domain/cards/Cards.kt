package rs.posta.app.domain.cards

import jc.Json
import jc.JsonClass

@JsonClass (generateAdapter = true)
/**
 * The server wraps the card list in an object under the key "items".
 */
data class Cards(
    @Json(name = "items")
    val cards: List<Card>
)
