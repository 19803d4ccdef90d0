/*
 * Ties each constant to an explicit Int code.
 */
package rs.posta.app.features.posta.core.models

enum class TipPosteEnum(val value: Int) {
    POSTA_ILI_PAKETOMAT(1),
    /**
     * Code 12 does not match ordinal 1, so look constants up by value.
     */
    POSTA_SA_BANKOMATOM(12),
    KORPORATIVNI_IZDVOJENI_SALTER(3);
}
