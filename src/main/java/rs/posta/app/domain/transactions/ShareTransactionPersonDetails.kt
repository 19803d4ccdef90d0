package rs.posta.app.domain.transactions

import jc.j_2
import jc.o_2

/**
 * amount is handed to BaseShareBillModel, not declared here, yet the adapter still reads it as
 * value_.amount.
 */
@o_2(generateAdapter = true)
class ShareTransactionPersonDetails(
    amount: Float,
    val receiver: String,

    @j_2(name = "receiver_username")
    val receiverUsername: String,

    @j_2(name = "receiver_msisdn")
    val receiverMsisdn: String?,

    @j_2(name = "request_time")
    val requestTime: String?,

    val status: Int,

    val currency: String,

    @j_2(name = "response_time")
    val responseTime: String?
) : BaseShareBillModel(amount)
