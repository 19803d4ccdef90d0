/*
 * Serializable model of four nullable fields: two integer identifiers and two strings, any of
 * which may be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PEexpressTodayForTodayServiceIn(
    var IdNaselje: Int?,
    var IdUlica: Int?,
    var BrojPodbroj: String?,
    var PostanskiBroj: String?
)
