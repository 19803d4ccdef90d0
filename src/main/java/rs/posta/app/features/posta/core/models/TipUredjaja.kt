/*
 * Each constant carries an Int value one greater than its ordinal.
 */
package rs.posta.app.features.posta.core.models

enum class TipUredjaja(val value: Int) {
    Racunar(1),
    Server(2),
    Telefon(3),
    Tablet(4);
}
