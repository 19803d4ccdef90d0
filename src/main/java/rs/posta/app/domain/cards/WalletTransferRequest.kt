/*
 * Holds seven required, non-null values for a wallet transfer request: six strings, including
 * free-form direction and kind, plus a nested InstructedAmount, each bound to its JSON key by
 * @Json.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rs.posta.app.domain.InstructedAmount

@JsonClass(generateAdapter = true)
data class WalletTransferRequest(
    @Json(name = "customer-number")
    val customerNumber: String,
    @Json(name = "direction")
    val direction: String,
    @Json(name = "instructed-amount")
    val instructedAmount: InstructedAmount,
    @Json(name = "instruction-id")
    val instructionId: String,
    @Json(name = "kind")
    val kind: String,
    @Json(name = "linked-account")
    val linkedAccount: String,
    @Json(name = "wallet-number")
    val walletNumber: String
)
