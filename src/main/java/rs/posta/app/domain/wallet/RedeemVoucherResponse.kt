/*
 * Holds a voucher's amount and code, both required non-null JSON values.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemVoucherResponse(
    @field:Json(name = "amount")
    val amount: Float,
    @field:Json(name = "code")
    val code: String
)
