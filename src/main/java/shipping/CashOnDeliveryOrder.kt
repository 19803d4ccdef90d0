package shipping

import kotlinx.serialization.Serializable

/**
 * Payment order for the cash-on-delivery amount (the Java app's OtkupniNalog); property names are
 * the serialized keys.
 */
@Serializable
data class CashOnDeliveryOrder(
    var Iznos: Int,
    var SvrhaUplate: String?,
    var TekuciRacun: String?,
    var ModelPozivaNaBroj: String?,
    var PozivNaBroj: String?
)
