/*
 * Holds a transfer request: an amount, a debtor identifier and its kind, a user_exists flag, an
 * instruction id, a wallet number and user names, each mapped to a snake_case JSON key.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so reading requires all nine keys.
 */
@JsonClass(generateAdapter = true)
data class P2PTransferRequestModel(
    /**
     * Transfer amount
     */
    @field:Json(name = "amount") val amount: Float,

    @field:Json(name = "debtor_identifier_kind") val debtorIdentifierKind: String,

    @field:Json(name = "debtor_identifier") val debtorIdentifier: String,

    @field:Json(name = "user_exists") val userExists: Boolean,

    @field:Json(name = "instruction_id") val instructionId: String,

    @field:Json(name = "wallet_number") val walletNumber: String,

    @field:Json(name = "username") val username: String,

    @field:Json(name = "first_name") val firstName: String,

    @field:Json(name = "last_name") val lastName: String,
)
