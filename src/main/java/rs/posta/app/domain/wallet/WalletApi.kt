/*
 * Declares the Retrofit endpoints for wallet work: creating and reading the wallet, counter
 * deposits and withdrawals, blocking, vouchers, transfers, top-ups, bills, bank payments with fee
 * checks, payment-slip drafts and requests for funds. Each call returns an RxJava Single that
 * performs the HTTP request when subscribed. Request bodies and replies are converted by the
 * Retrofit converter in use.
 */
package rs.posta.app.domain.wallet

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import rs.posta.app.core.models.MessageResponse
import rs.posta.app.domain.WithdrawalAmount

import io.reactivex.Single

interface WalletApi {

    @Headers("Content-Type: application/json")
    @POST("wallet-info.php")
    fun createWallet(): Single<MessageResponse>

    /**
     * Uses the same path as createWallet; only the HTTP method differs, with GET reading the
     * wallet and POST creating it.
     */
    @Headers("Content-Type: application/json")
    @GET("wallet-info.php")
    fun getWalletData(): Single<WalletModel>

    @Headers("Content-Type: application/json")
    @POST("wallet_withdrawal.php")
    fun walletWithdrawalAtCounter(): Single<MessageResponse>

    /**
     * Overload of the call above that hits the same endpoint but sends a WithdrawalAmount body.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet_withdrawal.php")
    fun walletWithdrawalAtCounter(@Body withdrawalAmount: WithdrawalAmount): Single<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("wallet_deposit.php")
    fun walletDepositAtCounter(): Single<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("wallet_pay_online.php")
    fun walletPayOnline(): Single<MessageResponse>

    /**
     * The reply type is Any and is not mapped to a model, so callers can rely only on whether the
     * call succeeded or failed.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet/me/block")
    fun blockWallet(@Body blockWalletRequest: BlockWalletRequest): Single<Any>

    @Headers("Content-Type: application/json")
    @POST("wallet/me/unblock")
    fun unblockWallet(@Body blockWalletRequest: BlockWalletRequest): Single<Any>

    @Headers("Content-Type: application/json")
    @POST("wallet/me/voucher/emit")
    fun barcodePayment(@Body requestModel: PayBarcodeRequestModel): Single<PayBarcodeResponse>

    /**
     * Unlike the voucher emit call, this path carries a transferExecuteWallet/v1 prefix relative
     * to the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("transferExecuteWallet/v1/wallet/me/voucher/redeem")
    fun redeemVoucher(@Body requestModel: RedeemVoucherRequestModel): Single<RedeemVoucherResponse>

    @Headers("Content-Type: application/json")
    @POST("p2p-transfer.php")
    fun sendMoneyToWallet(@Body p2PTransferRequest: P2PTransferRequestModel): Single<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("top-up-acc-pimt.php")
    fun topUpPrepaid(@Body topUpPrepaidRequest: TopUpPrepaidRequest): Single<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("pay_bill.php")
    fun payBill(@Body postpaidBillItem: PostpaidBillItem): Single<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("wallet_bank_transfer.php")
    fun payment(@Body paymentRequestModel: PaymentSlipRequestModel): Single<Any>

    /**
     * Posts the same body type to the same path as payment, but reads the reply as a
     * TransactionFeeModel.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet_bank_transfer.php")
    fun checkTransactionFeeByPayment(@Body paymentSlipRequestModel: PaymentSlipRequestModel): Single<TransactionFeeModel>

    @Headers("Content-Type: application/json")
    @POST("transaction-fee-by-request")
    fun checkTransactionFeeByRequest(@Body transactionFeeRequestModel: TransactionFeeRequestModel): Single<TransactionFeeModel>

    @Headers("Content-Type: application/json")
    @POST("drafts.php")
    fun generatePaymentSlipDraft(@Body topUpPaymentSlipModelRequest: TopUpPaymentSlipModelRequest): Single<PaymentSlipModel>

    @GET("bills.php")
    @Headers("Content-Type: application/json")
    fun getBills(): Single<List<PostpaidBillItem>>

    /**
     * The type argument becomes a query parameter; for example, type = 1 requests
     * requestForFundsStatus?type=1.
     */
    @GET("requestForFundsStatus")
    @Headers("Content-Type: application/json")
    fun getRequestsForFunds(@Query("type") type: Int): Single<List<RequestForFundsModel>>

    @Headers("Content-Type: application/json")
    @POST("requestForFunds")
    fun requestForFunds(@Body request: RequestForFundsModelRequestModel): Single<MessageResponse>

    /**
     * Returns Retrofit's Response wrapper, so a non-2xx status arrives as a successful emission
     * that callers must check. The other calls instead signal such a status as an error.
     */
    @Headers("Content-Type: application/json")
    @POST("p2p-transfer-by-request")
    fun p2pTransferByRequest(@Body transferByRequest: TransferByRequest): Single<Response<MessageResponse>>

}
