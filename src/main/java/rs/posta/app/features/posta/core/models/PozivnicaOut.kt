/*
 * A serializable mutable record pairing an IdPozivnica with an integer Postarina and optional
 * Poruke text.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PozivnicaOut(var IdPozivnica: Int,
                        var Postarina: Int,
                        var Poruke: String? )
