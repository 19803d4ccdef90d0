/*
 * Wraps one Instruction under the JSON key "instruction", as a payment slip.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSlipModel(
    @Json(name = "instruction") val instruction: Instruction
)
