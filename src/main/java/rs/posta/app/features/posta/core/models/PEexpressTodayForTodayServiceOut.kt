/*
 * Serializable model with one non-null integer, IdRukovanje, the same shape as
 * OdrediDONaOsnovuAdreseOut.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PEexpressTodayForTodayServiceOut(
    var IdRukovanje: Int
)
