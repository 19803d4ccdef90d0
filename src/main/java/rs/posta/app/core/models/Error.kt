/*
 * A model of one error entry with three required strings: error, message and tag.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "error")
    val error: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "tag")
    val tag: String,
)
