/*
 * Holds one postpaid bill as a data class; Moshi generates a JSON adapter for it from the
 * annotation.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostpaidBillItem(
    val billAccount: String,
    val billAmount: Float,
    val billDate: String,
    val billDueDate: String,
    val billCompany: String,
    val billEntity: String?,
    val billPaymentRefNum: String,
)
