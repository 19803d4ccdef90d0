/*
 * Serializable response whose list of VrstaIsprave entries may be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class VrstaIspraveOut(
    var Vrste:List<VrstaIsprave>?
) {
}
