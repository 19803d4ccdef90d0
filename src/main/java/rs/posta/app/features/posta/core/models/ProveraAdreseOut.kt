/*
 * Serializable model of three nullable strings, each serialized under its exact property name.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class ProveraAdreseOut(
	var PostanskiBroj: String?,
	var Pak: String?,
	var Poruke: String?
)
