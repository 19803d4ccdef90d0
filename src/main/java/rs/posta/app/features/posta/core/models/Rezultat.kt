/*
 * Plain data class of three non-null strings, with no serialization annotation, unlike its
 * neighbours.
 */
package rs.posta.app.features.posta.core.models

data class Rezultat(
	var Poruka: String,
	var PorukaKorisnik: String,
	var Info: String
)
