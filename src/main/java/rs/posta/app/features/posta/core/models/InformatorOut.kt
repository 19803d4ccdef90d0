/*
 * Serializable model carrying a single text value in its Tekst property.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class InformatorOut(
    var Tekst: String
)
