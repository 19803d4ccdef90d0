/*
 * Wraps the list of events that the JSON carries under key message.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Events(
    @Json(name = "message")
    val events: List<Event>?
)
