/*
 * Lists three payment options, each paired with a distinct one-letter code kept in value.
 */
package rs.posta.app.features.posta.core.models

enum class OtkupniNacinPlacanja(val value: String) {
    NALOG_ZA_UPLATU("N"),
    POSTANSKA_UPUTNICA("P"),
    POSTNET_UPUTNICA("E")
}
