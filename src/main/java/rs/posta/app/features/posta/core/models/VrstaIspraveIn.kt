/*
 * Serializable request carrying one integer VrstaPosla value.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class VrstaIspraveIn(
    var VrstaPosla:Int
) {
}
