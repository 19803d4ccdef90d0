/*
 * Body of the paged transactions POST. walletId goes out under the JSON key account, and
 * pageNumber may be null.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionsRequest(
    @Json(name = "account")
    val walletId: String,
    @Json(name = "date_from")
    val dateFrom: String,
    @Json(name = "date_to")
    val dateTo: String,
    @Json(name = "page_number")
    val pageNumber: Int?,
)
