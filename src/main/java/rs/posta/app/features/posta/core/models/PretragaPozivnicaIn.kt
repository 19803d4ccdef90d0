/*
 * Serializable search filters: date range as strings, invitation ID, receipt number, recipient
 * name, and an email that is null unless given.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PretragaPozivnicaIn (
    var DatumOd: String?,
    var DatumDo: String?,
    var IdPozivnica: String?,
    var PrijemniBroj: String?,
    var NazivPrimaoca: String?,
    var EmailKorisnikMAPeN: String? = null
)
