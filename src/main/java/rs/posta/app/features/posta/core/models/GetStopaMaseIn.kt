/*
 * Serializable request with an IdRukovanje number and an optional IdPeBoxTip number, keyed by
 * property name.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class GetStopaMaseIn(
    var IdRukovanje: Int,
    var IdPeBoxTip: Int?
)
