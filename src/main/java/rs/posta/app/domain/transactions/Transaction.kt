/*
 * Holds one transaction as delivered in JSON, with every field required and hyphenated keys such
 * as transaction-id mapped to camelCase properties by @Json.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction(
    @Json(name = "amount") val amount: Float,
    @Json(name = "currency") val currency: String,
    @Json(name = "description") val description: String,
    @Json(name = "transaction-id") val transactionId: String,
    @Json(name = "transaction-kind")  val transactionKind: String,
    @Json(name = "transaction-time") val transactionTime: String
)
