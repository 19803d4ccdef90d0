package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Places whose name starts with Naziv (SOAP 3), as the Java app asks for them: BrojSlogova 0 for
 * all of them, NacinSortiranja 1.
 */
@Serializable
data class GetNaseljeIn(
    var Naziv: String,
    var BrojSlogova: Int = 0,
    var NacinSortiranja: Int = 1
)
