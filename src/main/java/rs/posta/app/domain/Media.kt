/*
 * Holds two optional image strings, mapped to the JSON keys "image" and "party-image" and
 * Parcelable.
 */
package rs.posta.app.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "image")        val image      : String? ,
    @Json(name = "party-image")  val partyImage : String?
): Parcelable
