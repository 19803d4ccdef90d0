package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Tracking (SOAP 63): VrstaUsluge 1 shipment, 2 telegram, 3 PostNet order, 4 postal order.
 */
@Serializable
data class TTKretanjeIn(
    var PrijemniBroj: String,
    var EksterniBroj: String = "",
    var VrstaUsluge: Int
)
