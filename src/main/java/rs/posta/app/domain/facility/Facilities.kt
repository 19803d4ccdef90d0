/*
 * Wraps the list of facility items found under the JSON "items" key.
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Facilities(
        @Json(name = "items") val items: List<Item>
)
