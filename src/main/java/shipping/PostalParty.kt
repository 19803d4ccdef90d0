package shipping

import kotlinx.serialization.Serializable
import rs.posta.app.features.posta.core.models.Adresa

/**
 * Sender, recipient or pickup party of a shipment (the Java app's Korisnik); property names are
 * the serialized keys.
 */
@Serializable
data class PostalParty(
    var Naziv: String,
    var Adresa: Adresa,
    var KontaktTelefon: String?,
    var KontaktOsoba: String?
)
