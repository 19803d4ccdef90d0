/*
 * Wallet state read from the server: the balance amount and its code, the status and the wallet
 * number.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class WalletModel(
            @Json(name="available_balance_amount") var availableBalance:Float,
            @Json(name="available_balance_code") var code:String,
            @Json(name="status") var status:String,
            @field:Json(name="wallet_number") val walletNumber:String,
        )
