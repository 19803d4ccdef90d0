/*
 * Paged response of the transactions POST: where this page sits, the overall totals, and the
 * transactions on this page.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionsResponse(
    @Json(name = "page")
    val page: Int,
    @Json(name = "page-size")
    val pageSize: Int,
    @field:Json(name = "total-count")
    val totalCount: Int,
    @Json(name = "total-pages")
    val totalPages: Int,
    @Json(name = "transactions")
    val transactions: List<Transaction>,
)
