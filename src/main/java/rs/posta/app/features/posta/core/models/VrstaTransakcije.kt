/*
 * Transaction kinds, each tied to a fixed integer value.
 */
package rs.posta.app.features.posta.core.models

enum class VrstaTransakcije(val value: Int) {
    Pozivnica(2),
    GetNaselje(3), }
