/*
 * Declares the Retrofit endpoints for transactions: a paged wallet list sent as a JSON body, a
 * paged sub-wallet list filtered by query parameters, sharing a bill, and two status lookups. Each
 * call returns an RxJava Single, so the request goes out only when the Single is subscribed.
 */
package rs.posta.app.domain.transactions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import rs.posta.app.core.models.MessageResponse
import io.reactivex.Single

interface TransactionsApi {
    @HTTP(method = "POST", path = "transactions.php", hasBody = true)
    fun getTransactions(@Body transactionsRequest: TransactionsRequest): Single<TransactionsResponse>

    /**
     * The result is a bare list with no page totals. count defaults to 50 when the caller omits
     * it.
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
    ): Single<List<Transaction>>

    @POST("share-bill")
    fun shareTransaction(@Body shareBillRequest: ShareBillRequest): Single<Response<MessageResponse>>


    @GET("transaction-share-status")
    fun getTransactionStatus(@Query("transaction-id") transactionId: String): Single<TransactionStatus>


    @GET("share-bill-status")
    fun getShareTransactionStatus(@Query("transaction-id") transactionId: String): Single<ShareBillStatus>



}
