/*
 * Carries an alias and an fwr_id; @JsonClass has Moshi codegen build its adapter.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenameSubWalletRequest(
    val alias: String,
    val fwr_id: Int
)
