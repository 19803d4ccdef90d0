/*
 * A model with optional message text and a valid flag; either may be absent or null.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageResponse(
    @Json(name = "message")
    val message: String?,
    @Json(name = "valid")
    val valid: Boolean?,
)
