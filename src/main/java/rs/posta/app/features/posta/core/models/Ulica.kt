/*
 * A serializable, mutable record of an Int Id, an Int IdNaselje and a nullable String Naziv.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Naziv may be null but has no default, so kotlinx.serialization still requires its key.
 */
@Serializable
data class Ulica(
    @get:JvmName("getId")
    @set:JvmName("setId")
    var Id: Int,
    @get:JvmName("getIdNaselje")
    @set:JvmName("setIdNaselje")
    var IdNaselje: Int,
    @get:JvmName("getNaziv")
    @set:JvmName("setNaziv")
    var Naziv: String?,
)
