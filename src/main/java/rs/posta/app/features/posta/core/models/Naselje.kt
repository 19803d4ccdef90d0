/*
 * Serializable record of an integer Id and a Naziv string that may be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class Naselje(
    var Id: Int,
    var Naziv: String?
)
