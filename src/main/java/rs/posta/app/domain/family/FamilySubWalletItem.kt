/*
 * Declares a Moshi-mapped item whose JSON keys, which mix hyphens and underscores, are bound to
 * Kotlin properties through @Json names, and which extends BaseFamilyItem.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rs.posta.app.domain.InstructedAmount

/**
 * Moshi codegen builds the adapter. Every parameter is non-null with no default, so each key must
 * be present and non-null. The key for status is its own name. Only fwrBlocked is a var, so it
 * alone can change after parsing.
 */
@JsonClass(generateAdapter = true)
class FamilySubWalletItem(
    @Json(name = "available-balance")
    val availableBalance: InstructedAmount,
    @Json(name = "blocked-balance")
    val blockedBalance: InstructedAmount,
    @Json(name = "contract-date")
    val contractDate: String,
    @Json(name = "editable")
    val editable: Int,
    @Json(name = "expiry-date")
    val expiryDate: String,
    @Json(name = "fwr_blocked")
    var fwrBlocked: Int,
    @Json(name = "fwr_id")
    val fwrId: Int,
    @Json(name = "fwr_response_time")
    val fwrResponseTime: String,
    @Json(name = "fwr_time")
    val fwrTime: String,
    val status: String,
    @Json(name = "status-date")
    val statusDate: String,
    @Json(name = "status-reason")
    val statusReason: String,
    @Json(name = "view_username")
    val viewUsername: String,
    @Json(name = "view_username_username")
    val viewUsernameEmail: String,
    @Json(name = "wallet-number")
    val walletNumber: String
) : BaseFamilyItem()
