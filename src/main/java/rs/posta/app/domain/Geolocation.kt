/*
 * Holds whole-number latitude and longitude plus an optional mapped address, mapped to the JSON
 * keys "lat", "long" and "mapped-address" and Parcelable.
 */
package rs.posta.app.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Geolocation(
    @Json(name = "lat")               val lat             : Int    ,
    @Json(name = "long")              val long            : Int    ,
    @Json(name = "mapped-address")    val mappedAddress   : String?
) : Parcelable
