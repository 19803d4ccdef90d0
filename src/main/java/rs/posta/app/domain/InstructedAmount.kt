/*
 * Holds an optional amount and code, both nullable, mapped to the JSON keys "amount" and "code"
 * and Parcelable.
 */
package rs.posta.app.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InstructedAmount(
    @Json(name = "amount") val amount: Float? ,
    @Json(name = "code")   val code  : String?
) : Parcelable
