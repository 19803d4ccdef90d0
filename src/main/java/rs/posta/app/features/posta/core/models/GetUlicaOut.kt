/*
 * Serializable response carrying Ulice, a list of Ulica that may be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class GetUlicaOut(
    var Ulice: List<Ulica>?
)
