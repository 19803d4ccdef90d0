/*
 * Holds identification progress parsed from snake_case JSON keys: six required integers, plus
 * reserved_event, which may be null or any JSON value.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdentificationStatus(
    @Json(name = "created_file") val createdFile: Int,
    @Json(name = "initialized") val initialized: Int,
    @Json(name = "reserved_event") val reservedEvent: Any?,
    @Json(name = "uploaded_back_side") val uploadedBackSide: Int,
    @Json(name = "uploaded_front_side") val uploadedFrontSide: Int,
    @Json(name = "verified_by_operator") val verifiedByOperator: Int,
    @Json(name = "verified_by_user") val verifiedByUser: Int
)
