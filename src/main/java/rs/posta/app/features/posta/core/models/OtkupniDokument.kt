package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * A purchase document of a tracked shipment: Vrsta E (PostNet) or P (postal order) and its number.
 */
@Serializable
data class OtkupniDokument(
    var Broj: String?,
    var Vrsta: String?
)
