package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * A tracked shipment's events, its purchase documents and the numbers of the shipments that
 * return them.
 */
@Serializable
data class TTKretanjeOut(
    var Kretanja: List<TTKretanje>?,
    var OtkupniDokumenti: List<OtkupniDokument>?,
    var BrojPosiljkePDK: String?,
    var BrojPosiljkeOTK: String?
)
