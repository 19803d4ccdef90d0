/*
 * Gives each payment choice a fixed integer code; Izaberite uses -1, outside the 1 to 5 range of
 * the other entries.
 */
package rs.posta.app.features.posta.core.models

enum class NacinPlacanja(val value: Int) {
    Izaberite(-1),
    PosiljalacGotovina(1),
    PosiljalacFaktura(2),
    PrimalacGotovina(3),
    PrimalacFaktura(4),
    TreceLice(5)
}
