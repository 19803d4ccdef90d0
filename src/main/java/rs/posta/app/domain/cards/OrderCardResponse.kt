/*
 * Card order response with an optional message and amount, each allowed to be missing or null.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCardResponse(
        @Json(name = "message")
        val message: String?,
        @Json(name = "amount")
        val amount: Float?
)
