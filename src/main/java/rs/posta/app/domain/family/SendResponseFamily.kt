/*
 * Request body pairing an fwr_id with a boolean response.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendResponseFamily(
    val fwr_id: Int,
    val response: Boolean,
)
