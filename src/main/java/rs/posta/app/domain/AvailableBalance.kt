/*
 * Holds a non-null amount and code, mapped to the JSON keys "amount" and "code" and passable
 * between Android components as a Parcelable.
 */
package rs.posta.app.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AvailableBalance(

    @Json(name = "amount") var amount : Float,
    @Json(name = "code")   var code   : String

) : Parcelable
