/*
 * Serializable response carrying StopeMase, a list of StopaMase that may be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class GetStopaMaseOut(
    var StopeMase: List<StopaMase>?
)
