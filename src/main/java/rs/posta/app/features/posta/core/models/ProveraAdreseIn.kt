/*
 * Serializable model whose property names become the serialized keys; the last four properties may
 * be null.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class ProveraAdreseIn(
	var TipAdrese: Int,
	var IdRukovanje: Int,
	var IdNaselje: Int?,
	var IdUlica: Int?,
	var BrojPodbroj: String?,
	var PostanskiBroj: String?,
)
