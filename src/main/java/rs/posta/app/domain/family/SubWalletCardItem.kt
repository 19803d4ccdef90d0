/*
 * Card entry for a sub-wallet, read mostly from kebab-case keys. fwrId and cardHolderName use
 * their property names as keys and default to -1 and an empty string when absent.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import rs.posta.app.domain.AvailableBalance
import rs.posta.app.domain.cards.SecretData

@JsonClass(generateAdapter = true)
class SubWalletCardItem(
    @Json(name = "available-balance")
    val availableBalance: AvailableBalance,
    @Json(name = "masked-card-number")
    val maskedCardNumber: String,
    @Json(name = "secret-data")
    val secretData: SecretData,
    @Json(name = "card-status")
    var cardStatus: String,
    @Json(name="card-account")
    var cardAccount: String?,
    @Json(name = "product-code")
    val productCode: String?,
    var fwrId: Int? = -1,
    var cardHolderName: String? = ""
) : BaseFamilyItem()
