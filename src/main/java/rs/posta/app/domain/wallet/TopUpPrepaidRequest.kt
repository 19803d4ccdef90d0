/*
 * Pairs an msisdn string with a float amount, and each JSON key matches its property name.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopUpPrepaidRequest(

    @field:Json(name = "msisdn")
    val msisdn: String,

    @field:Json(name = "amount")
    val amount: Float
)
