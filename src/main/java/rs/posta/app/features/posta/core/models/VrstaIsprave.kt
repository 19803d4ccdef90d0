/*
 * A serializable, mutable record of an Int Id and a nullable String Naziv.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so both keys must be present when decoding.
 */
@Serializable
data class VrstaIsprave(
    @get:JvmName("getId")
    @set:JvmName("setId")
    var Id: Int,
    @get:JvmName("getNaziv")
    @set:JvmName("setNaziv")
    var Naziv: String?,
)
