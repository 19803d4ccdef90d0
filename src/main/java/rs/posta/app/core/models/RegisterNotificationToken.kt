/*
 * Pairs a platform name with a notification token, both required JSON strings.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterNotificationToken(
    @Json(name = "platform")
    val platform: String,
    @Json(name = "token")
    val token: String
)
