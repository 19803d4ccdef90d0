/*
 * Serializable search result wrapping a nullable, mutable list of Pozivnica records.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PretragaPozivnicaOut(
    var Pozivnice: MutableList<Pozivnica>?,
)
