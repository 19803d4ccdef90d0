/*
 * Serializable model bundling credentials, language, device, OS and app versions, IP address,
 * geolocation and a reference, all strings except the integer device-type id.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class Klijent(
    var Username: String,
    var Password: String,
    var Jezik: String,
    var IdTipUredjaja: Int,
    var NazivUredjaja: String,
    var ModelUredjaja: String,
    var VerzijaOS: String,
    var VerzijaAplikacije: String,
    var IPAdresa: String,
    var Geolokacija: String,
    var Referenca: String,
)
