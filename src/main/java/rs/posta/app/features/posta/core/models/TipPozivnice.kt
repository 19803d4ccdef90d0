/*
 * Each constant carries an Int value equal to its ordinal, starting at 0.
 */
package rs.posta.app.features.posta.core.models

enum class TipPozivnice(val value: Int) {
    KURIR(0),
    POSTA(1);
}
