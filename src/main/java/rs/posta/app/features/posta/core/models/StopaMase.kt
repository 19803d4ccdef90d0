/*
 * A serializable, mutable pair of Int bounds, MasaOd and MasaDo.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable
data class StopaMase(
    @get:JvmName("getMasaOd")
    @set:JvmName("setMasaOd")
    var MasaOd: Int,
    @get:JvmName("getMasaDo")
    @set:JvmName("setMasaDo")
    var MasaDo: Int,
)
