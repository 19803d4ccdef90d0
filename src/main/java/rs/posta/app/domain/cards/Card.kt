/*
 * Describes a card read from JSON and passed between Android components as a Parcelable. Status,
 * account and product code take the declared defaults when left out at construction, and index and
 * synonym may be null and can be reassigned.
 */
package rs.posta.app.domain.cards

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import rs.posta.app.domain.AvailableBalance

@Parcelize
@JsonClass(generateAdapter = true)
data class Card(
    var cardIndex: Int?,
    var cardSynonym: String?,
    @Json(name = "available-balance")
    val availableBalance: AvailableBalance,
    @Json(name = "secret-data")
    val secretData: SecretData,
    @Json(name = "card-status")
    var cardStatus: String = "Active",
    @Json(name = "card-account")
    val cardAccount: String = "1212345",
    @Json(name = "product-code")
    val productCode: String = "EMV"
): Parcelable
