/*
 * Holds one receiver's entry of a shared transaction as read from JSON, with snake_case keys
 * mapped by @Json; amount is not a property here but is passed on to BaseShareBillModel.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareTransactionPersonDetails(
    amount: Float,
    val receiver: String,

    @Json(name = "receiver_username")
    val receiverUsername: String,

    @Json(name = "receiver_msisdn")
    val receiverMsisdn: String?,

    @Json(name = "request_time")
    val requestTime: String?,

    val status: Int,

    val currency: String,

    @Json(name = "response_time")
    val responseTime: String?
) : BaseShareBillModel(amount)
