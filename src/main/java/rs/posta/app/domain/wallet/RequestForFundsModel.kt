/*
 * Holds one funds request with its amount, parties, times and status; property names equal the
 * JSON keys, except viewUsername, which maps to view_username.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestForFundsModel(
    val amount: Float,
    val currency: String,
    val editable: Int,
    val id: Int,
    val message: String?,
    val receiver: String,
    val receiver_msisdn: String?,
    val receiver_username: String,
    val request_time: String,
    val response_time: Any?,
    val sender_first_name: String,
    val sender_last_name: String,
    val sender_username: String,
    val status: Int,
    val transaction_id: String?,
    @Json(name = "view_username")
    val viewUsername: String
)
