package rs.posta.app.domain.wallet

import jc.Json
import jc.JsonClass

/**
 * Both JSON names equal the property names, and both values are required.
 */
@JsonClass(generateAdapter = true)
data class TopUpPrepaidRequest(

    @field:Json(name = "msisdn")
    val msisdn: String,

    @field:Json(name = "amount")
    val amount: Float
)
