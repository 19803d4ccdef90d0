package rs.posta.app.domain.transactions

import com.squareup.moshi.Json

/**
 * Body of POST share-bill: the transaction and the persons who are asked for their share of it.
 */
class ShareBillRequest(
    @Json(name = "transaction-id") val transactionId: String,
    val persons: List<ShareTransactionPerson>,
)
