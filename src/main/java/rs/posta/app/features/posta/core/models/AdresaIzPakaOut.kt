package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys; every field is non-null without default, so a missing or null
 * key fails decoding.
 */
@Serializable
data class AdresaIzPakaOut(
    val IdNaselje: Int,      // ID mesta
    val Naselje: String,     // Naziv mesta
    val IdUlica: Int,        // ID ulice
    val Ulica: String,       // Naziv ulice
    val OdBroj: Int,         // Pocetni broj opsega
    val OdPodbroj: String,   // Podbroj pocetnog broja
    val DoBroj: Int,         // Krajnji broj opsega
    val DoPodbroj: String,   // Podbroj krajnjeg broja
    val IndParnosti: Int,    // Indikator parnosti
    val VrstaDostavnogPodrucja: String,      // Oznaka vrste dostavnog podrucja
    val SmerObilaska: String // Smer obilaska
)
