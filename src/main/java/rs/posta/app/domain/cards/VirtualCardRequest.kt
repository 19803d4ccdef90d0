/*
 * Carries an external device identifier, sent under the JSON key external-device-id.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCardRequest(
    @field:Json(name = "external-device-id")
    val externalDeviceId: String
)
