/*
 * Wraps a UserId that arrives in JSON under the key message.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdResponse(
    @field:Json(name = "message") var user: UserId
)
