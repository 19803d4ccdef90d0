/*
 * Serializable request with an IdNaselje, optional Naziv text, and integer BrojSlogova and
 * NacinSortiranja values.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class GetUlicaIn(
    var IdNaselje: Int,
    var Naziv: String?,
    var BrojSlogova: Int,
    var NacinSortiranja: Int
)
