/*
 * Serializable data class carrying one request payload: sender, recipient and optional pickup
 * party, pickup and delivery dates and times as strings, numeric ids, mass, value and
 * cash-on-delivery amount with optional orders. Its mutable properties serialize under their exact
 * names.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable
import shipping.CashOnDeliveryOrder
import shipping.PostalParty

/**
 * Only EmailKorisnikMAPeN has a default, so only it may be left out when constructing or decoding.
 */
@Serializable
data class PozivnicaIn(
    var TipPozivnice: String,
    var Posiljalac: PostalParty,
    var Primalac: PostalParty,
    var Preuzimanje: PostalParty?,
    var DatumPreuzimanja: String,
    var VremePreuzimanja: String?,
    var IdRukovanje: Int,
    var Masa: Int,
    var Vrednost: Int,
    var Otkupnina: Int,
    var VrstaOtkupnogDokumenta: String?,
    var OtkupniNalozi: List<CashOnDeliveryOrder>?,
    var OpisSadrzine: String,
    var Napomena: String?,
    var PosebneUsluge: String?,
    var IdNacinPlacanja: Int,
    var DelovodniBrojUgovora: String?,
    var IdPeBoxTip: Int,
    var PrijemniBroj: String?,
    var LicnaIsprava: LicnaIsprava?,
    var DatumVremePrijema: String?,
    var DatumUrucenja: String?,
    var VremeUrucenja: String?,
    var EmailKorisnikMAPeN: String? = null,
)
