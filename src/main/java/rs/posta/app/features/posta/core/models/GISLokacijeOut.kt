/*
 * Serializable holder of two nullable, mutable strings, Praznik and Podaci.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class GISLokacijeOut(
    var Praznik: String?,
    var Podaci: String?
) {
}
