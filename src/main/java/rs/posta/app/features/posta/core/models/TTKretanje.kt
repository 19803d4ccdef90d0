package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * One event of a tracked shipment.
 */
@Serializable
data class TTKretanje(
    var Mesto: String?,
    var Status: String?,
    var StatusSifra: String?,
    var Datum: String?,
    var Privremen: String?,
    var Potpisnik: String?,
    var Faza: String?,
    var MestoDo: String?,
    var Retur: String?,
    var PrijemniBroj: String?
)
