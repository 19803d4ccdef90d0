package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Naselja is nullable; callers must tell a null result apart from an empty list.
 */
@Serializable
data class GetNaseljeOut(
    var Naselja: List<Naselje>?
)
