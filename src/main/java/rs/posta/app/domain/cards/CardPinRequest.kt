/*
 * Request body that holds a new PIN, serialized under the JSON key new-pin.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPinRequest(
    @Json(name = "new-pin") val newPin: String
)
