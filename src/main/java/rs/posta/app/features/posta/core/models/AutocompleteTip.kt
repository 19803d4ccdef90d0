/*
 * Seven autocomplete kinds, each holding an integer code equal to its declaration position, 0 to
 * 6.
 */
package rs.posta.app.features.posta.core.models

enum class AutocompleteTip(val value: Int) {
    POSILJALAC_MESTO(0),
    POSILJALAC_ADRESA(1),
    PRIMALAC_MESTO(2),
    PRIMALAC_ADRESA(3),
    PREUZIMANJE_MESTO(4),
    PREUZIMANJE_ADRESA(5),
    PRIMALAC(6)
}
