/*
 * Request body carrying the single integer id for a fee lookup.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class TransactionFeeRequestModel(
        val id:Int,
        )
