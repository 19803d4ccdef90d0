/*
 * Nests a RedeemVoucheModel under the JSON key "voucher".
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemVoucherRequestModel(
    @Json(name = "voucher")
    val voucher: RedeemVoucheModel
)
