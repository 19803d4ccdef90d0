/*
 * Holds a facility's postal address as four required strings, mapped to JSON keys including the
 * hyphenated "street-number".
 */
package rs.posta.app.domain.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
        @Json(name = "country") val country: String,
        @Json(name = "locality") val locality: String,
        @Json(name = "street") val street: String,
        @Json(name = "street-number") val streetNumber: String
)
