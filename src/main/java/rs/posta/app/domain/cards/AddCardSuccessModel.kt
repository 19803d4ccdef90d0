/*
 * Holds the card account returned after adding a card, read from the "card-account" JSON key.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCardSuccessModel(
    @Json(name = "card-account")
    val cardAccount: String
)
