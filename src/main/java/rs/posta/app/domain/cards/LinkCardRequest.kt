/*
 * Request body for card-link, pairing the card details with the external device identifier.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class LinkCardRequest (

    @Json(name = "card-data")
    val cardData: CardData,

    @Json(name = "external-device-id")
    val externalDeviceId: String

)
