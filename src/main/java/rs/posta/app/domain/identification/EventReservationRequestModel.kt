package rs.posta.app.domain.identification

import jc.Json
import jc.JsonClass

/**
 * id is sent as a String, while Event.id is an Int.
 */
@JsonClass(generateAdapter = true)
data class EventReservationRequestModel(
    @Json(name = "id")
    val id: String
)
