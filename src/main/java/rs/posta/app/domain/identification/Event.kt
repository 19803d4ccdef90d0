/*
 * Holds one event slot read from the JSON keys end_date, id, start_date and date, and is
 * Parcelable so Android components can pass it along.
 */
package rs.posta.app.domain.identification

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Event(
    @Json(name = "end_date")
    val endDate: String?,
    @Json(name = "id")
    var id: Int? = 0,
    @Json(name = "start_date")
    var startDate: String? = "",
    var date: String? = ""
):Parcelable
