/*
 * Request body that carries only an fwr_id.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubWalletRequest (
    val fwr_id: Int,
)
