/*
 * Serializable model holding a single integer, IdRukovanje, with no default value.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class OdrediDONaOsnovuAdreseOut(
    var IdRukovanje: Int
)
