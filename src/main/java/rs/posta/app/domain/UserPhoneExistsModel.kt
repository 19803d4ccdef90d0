/*
 * Carries the answer to a phone-number lookup: whether the number exists, plus an optional
 * username.
 */
package rs.posta.app.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPhoneExistsModel(
  @Json(name = "exists") val exists: Boolean,
  @Json(name = "username") val username: String?
)
