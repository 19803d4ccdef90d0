/*
 * Holds the nine strings sent as one JSON object to register a device, each bound to a hyphenated
 * key through @Json.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is a non-null String with no default, so the JSON needs all nine keys.
 */
@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
    @Json(name = "authorization-code")
    val authorizationCode: String,
    @Json(name = "brand-name")
    val brandName: String,
    @Json(name = "capabilities[]")
    val capabilities: String,
    @Json(name = "device-public-key")
    val devicePublicKey: String,
    @Json(name = "external-device-id")
    val externalDeviceId: String,
    @Json(name = "external-device-id-kind")
    val externalDeviceIdKind: String,
    @Json(name = "model-name")
    val modelName: String,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "operating-system")
    val operatingSystem: String
)
