/*
 * Holds a kotlinx-serializable mutable record of two id/name pairs, nullable optional parts and
 * required strings.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Broj, Podbroj and PAK default to empty strings, so decoding still succeeds when the input omits
 * them.
 */
@Serializable
data class Adresa(
    var IdNaselje: Int,
    var Naselje: String,
    var IdUlica: Int,
    var Ulica: String,

    var BrojPodbroj: String?,
    var Sprat: String?,
    var Stan: String?,

    var PostanskiBroj: String,
    var Opis: String?,

    var Broj: String ="",
    var Podbroj: String ="",
    var PAK: String=""
    )
