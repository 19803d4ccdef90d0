/*
 * Holds an optional fee amount and a required total amount, read from fee_amount and total_amount.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionFeeModel(
    @Json(name = "fee_amount")
    val feeAmount: Float?,
    @Json(name = "total_amount")
    val totalAmount: Float
)
