package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Asks for one post office's details (SOAP 45) by the type and id of its location.
 */
@Serializable
data class GISObjekatIn(
    var Tip: Int,
    var Id: Int
)
