/*
 * Wraps one phone number, serialized by Moshi under the hyphenated key "phone-number".
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPhoneNumberExistRequestModel(
    @Json(name = "phone-number") val phoneNumber: String
)
