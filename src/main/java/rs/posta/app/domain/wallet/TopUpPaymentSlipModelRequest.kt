/*
 * Holds one draft identifier, written to JSON as draft_id and parcelable between Android
 * components.
 */
package rs.posta.app.domain.wallet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TopUpPaymentSlipModelRequest(
    @Json(name="draft_id")
    val draftId: String
): Parcelable
