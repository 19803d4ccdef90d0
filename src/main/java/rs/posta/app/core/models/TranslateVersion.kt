/*
 * Holds a date string and an integer version, both required.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslateVersion(
    val date : String,
    val version : Int
)
