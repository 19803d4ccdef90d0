package rs.posta.app.domain.identification

import jc.Json
import jc.JsonClass

/**
 * The list comes under the "message" key and may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class Events(
    @Json(name = "message")
    val events: List<Event>?
)
