/*
 * Holds the user's identification status, read from the required JSON key message.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdentificationStatus(
    @Json(name = "message")
    val status: UserIdentificationStatus
)
