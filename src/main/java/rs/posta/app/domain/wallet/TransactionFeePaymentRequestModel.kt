/*
 * Payment request carrying an amount under the key amount, plus a debtor identifier and its kind
 * under snake_case keys.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionFeePaymentRequestModel(
    val amount: Float,
    @Json(name="debtor_identifier")
    val debtorIdentifier: String,
    @Json(name="debtor_identifier_kind")
    val debtorIdentifierKind: String,
)
