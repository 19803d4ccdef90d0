/*
 * A serializable, mutable record of an Int id and a non-null String naziv.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding, and naziv cannot be null.
 */
@Serializable
data class TipPoste(
    @get:JvmName("getId")
    @set:JvmName("setId")
    var id: Int,
    @get:JvmName("getNaziv")
    @set:JvmName("setNaziv")
    var naziv: String,
)
