/*
 * Request body for p2p-transfer-by-request, holding an accept flag and an integer id.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferByRequest(
    val accept: Boolean,
    val id: Int
)
