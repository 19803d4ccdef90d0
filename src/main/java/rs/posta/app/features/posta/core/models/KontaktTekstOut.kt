package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * The contact screen's text (SOAP 41).
 */
@Serializable
data class KontaktTekstOut(
    var Tekst: String?
)
