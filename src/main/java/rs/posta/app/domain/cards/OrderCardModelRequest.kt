/*
 * Request body with recipient name, phone, postal address, card type and a check_only flag, read
 * and written as JSON by Moshi.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCardModelRequest(
    val address: String,
    val card_type: String,
    var check_only: Boolean,
    val city: String,
    val country: String,
    val country_code: String,
    val first_name: String,
    val last_name: String,
    val phone_number: String,
    val postcode: String
)
