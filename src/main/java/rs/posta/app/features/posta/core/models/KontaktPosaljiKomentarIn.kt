/*
 * Serializable holder of five required strings; decoding input that lacks any of them throws,
 * since none has a default.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class KontaktPosaljiKomentarIn(
    var Naziv: String,
    var EmailAdresa: String,
    var Telefon: String,
    var Adresa: String,
    var Komentar: String
)
