/*
 * One facility entry: its name plus nested address and coordinates objects, all required in JSON.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
        @Json(name = "address") val address: Address,
        @Json(name = "coordinates") val coordinates: Coordinates,
        @Json(name = "name") val name: String
)
