/*
 * Request body that holds one card identifier, serialized under the JSON key card-id.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardUnblockRequest(
    @Json(name = "card-id") val cardId: String
)
