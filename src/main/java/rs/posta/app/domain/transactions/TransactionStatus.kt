package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the transaction-share-status integer read from JSON, which is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class TransactionStatus(
    @Json(name = "transaction-share-status") val transactionStatus: Int
)
