/*
 * Request body holding an alias plus an identifier and its kind, serialized by Moshi.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubwalletRequest(
    val alias: String,
    val identifier: String,
    val identifier_kind: String
)
