/*
 * Enum tying each constant to a fixed Int value; Izaberite carries -1, the only negative value.
 */
package rs.posta.app.features.posta.core.models

/**
 * Ordinals run 0 to 7 in declaration order and do not match value.
 */
enum class Rukovanje(val value: Int) {
	Izaberite(-1),
	PE_danas_za_danas(30),
	PE_danas_za_odmah(55),
	PE_danas_za_sutra(58),
	PE_danas_za_sutra_isporuka(71),
	PE_danas_za_sutra_isporuka_paketomat(85),
	PE_BOX(76),
	PE_lux(86);
}
