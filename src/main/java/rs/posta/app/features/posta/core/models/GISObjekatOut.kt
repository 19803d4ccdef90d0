package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * One post office's details (SOAP 45). Hours use the service's form d-HHMM:HHMM#… (d: 0 workdays,
 * 1–7 Monday to Sunday, 8 holidays).
 */
@Serializable
data class GISObjekatOut(
    var Tip: Int,
    var Id: Int,
    var Naziv: String?,
    var Naselje: String?,
    var Adresa: String?,
    var Telefon: String?,
    var RadnoVreme: String?,
    var RadnoVremeBankomata: String?,
    var Usluge: List<String>?
)
