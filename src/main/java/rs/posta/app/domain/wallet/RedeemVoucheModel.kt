package rs.posta.app.domain.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read and written as {"pin": ...}; pin is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class RedeemVoucheModel(
    @Json(name = "pin")
    val pin: String
)
