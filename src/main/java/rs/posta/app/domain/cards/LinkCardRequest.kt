package rs.posta.app.domain.cards

import jc.Json
import jc.JsonClass

@JsonClass (generateAdapter = true)
/**
 * Both fields are required. Parsing rejects a null or missing value for either.
 */
data class LinkCardRequest (

    @Json(name = "card-data")
    val cardData: CardData,

    @Json(name = "external-device-id")
    val externalDeviceId: String

)
