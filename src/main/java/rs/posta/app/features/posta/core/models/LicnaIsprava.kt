/*
 * Serializable record pairing a required integer IdVrsta with Broj and Izdavalac strings that may
 * be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class LicnaIsprava(
    var IdVrsta: Int,
    var Broj: String?,
    var Izdavalac: String?
)
