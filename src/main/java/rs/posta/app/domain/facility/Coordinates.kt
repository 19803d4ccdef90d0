/*
 * Holds a facility's latitude and longitude, read from the JSON keys "lat" and "long".
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(
        @Json(name = "lat") val lat: Double,
        @Json(name = "long") val long: Double
)
