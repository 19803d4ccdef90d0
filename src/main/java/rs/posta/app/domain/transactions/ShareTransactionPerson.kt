package rs.posta.app.domain.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A person to share a bill with (identifier is a phone number or an e-mail, named by
 * identifierKind). A data class, since lists remove a person by equals.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShareTransactionPerson(
    override val amount: Float,
    val identifier: String,
    @Json(name = "identifier_kind") val identifierKind: String
) : BaseShareBillModel(amount)
