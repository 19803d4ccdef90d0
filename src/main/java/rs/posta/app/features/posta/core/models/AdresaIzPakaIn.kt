/*
 * Wraps a single nullable Pak string in a kotlinx-serializable class.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class AdresaIzPakaIn(var Pak: String?)
