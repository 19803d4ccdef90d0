package rs.posta.app.domain.transactions

import ai.s0_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import rs.posta.app.core.models.MessageResponse
import zc.b_2

interface TransactionsApi {
    @HTTP(method = "POST", path = "transactions.php", hasBody = true)
    fun getTransactions(@Body transactionsRequest: TransactionsRequest): b_2<TransactionsResponse>

    /**
     * Query keys mix hyphens and underscores; keep them exactly as written. count is 50 when a
     * caller omits it.
     */
    @GET("fw-subwallet-transactions")
    fun getTransactionsSubWallet(
        @Query("fwr_id") requestId: Int,
        @Query("type") type: String,
        @Query("card_number") cardNumber: String,
        @Query("date-from") dateFrom: String,
        @Query("date-to") dateTo: String,
        @Query("page-number") pageNumber: Int,
        @Query("count") count: Int = 50,
    ): b_2<List<Transaction>>

    @POST("share-bill")
    fun shareTransaction(@Body shareBillRequest: ShareBillRequest): b_2<s0_2<MessageResponse>>


    @GET("transaction-share-status")
    fun getTransactionStatus(@Query("transaction-id") transactionId: String): b_2<TransactionStatus>


    @GET("share-bill-status")
    fun getShareTransactionStatus(@Query("transaction-id") transactionId: String): b_2<ShareBillStatus>



}
