/*
 * Holds a funds request's five values, which Moshi reads and writes under snake_case keys such as
 * creditor_identifier_kind; all five are non-null, message included.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestForFundsModelRequestModel(
@field:Json(name = "amount")
    val amount: Float,
@field:Json(name = "creditor_identifier_kind")
    val creditorIdentifierKind: String,
@field:Json(name = "creditor_identifier")
    val creditorIdentifier: String,
@field:Json(name = "request_kind")
    val requestKind: String,
@field:Json(name = "message")
    val message: String
)
