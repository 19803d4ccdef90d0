/*
 * Holds three required booleans read from snake_case JSON keys through a Moshi adapter.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdentity(
    @Json(name = "is_identified")
    val isIdentified: Boolean,
    @Json(name = "is_parent_wallet")
    val isParentWallet: Boolean,
    @Json(name = "is_subwallet")
    val isSubwallet: Boolean
)
