/*
 * A serializable mutable record with an id, an optional PozivnicaIn and two optional strings.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class Pozivnica(var PozivnicaIn: PozivnicaIn?,
var IdPozivnica: Int,
var PrijemniBroj: String?,
var DatumVremePrijema: String?)
