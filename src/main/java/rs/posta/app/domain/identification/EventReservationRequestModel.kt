/*
 * Request body that carries an event id as a string under key id.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventReservationRequestModel(
    @Json(name = "id")
    val id: String
)
