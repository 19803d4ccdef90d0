package rs.posta.app.domain.wallet

import retrofit.Response

import http.Body
import http.GET
import http.Headers
import http.POST
import http.Query

import rs.posta.app.core.models.MessageResponse
import rs.posta.app.domain.WithdrawalAmount

import zc.b_2

interface WalletApi {

    /**
     * Every call declares a JSON content type, even the ones that send no body and the GET calls.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet-info.php")
    fun createWallet(): b_2<MessageResponse>

    @Headers("Content-Type: application/json")
    @GET("wallet-info.php")
    fun getWalletData(): b_2<WalletModel>

    @Headers("Content-Type: application/json")
    @POST("wallet_withdrawal.php")
    fun walletWithdrawalAtCounter(): b_2<MessageResponse>

    /**
     * This overload posts to the same endpoint as the one above it, but sends a WithdrawalAmount
     * body.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet_withdrawal.php")
    fun walletWithdrawalAtCounter(@Body withdrawalAmount: WithdrawalAmount): b_2<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("wallet_deposit.php")
    fun walletDepositAtCounter(): b_2<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("wallet_pay_online.php")
    fun walletPayOnline(): b_2<MessageResponse>

    /**
     * Block and unblock take the same request type. The reply is read as Any, so no response model
     * is enforced.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet/me/block")
    fun blockWallet(@Body blockWalletRequest: BlockWalletRequest): b_2<Any>

    @Headers("Content-Type: application/json")
    @POST("wallet/me/unblock")
    fun unblockWallet(@Body blockWalletRequest: BlockWalletRequest): b_2<Any>

    @Headers("Content-Type: application/json")
    @POST("wallet/me/voucher/emit")
    fun barcodePayment(@Body requestModel: PayBarcodeRequestModel): b_2<PayBarcodeResponse>

    @Headers("Content-Type: application/json")
    @POST("transferExecuteWallet/v1/wallet/me/voucher/redeem")
    fun redeemVoucher(@Body requestModel: RedeemVoucherRequestModel): b_2<RedeemVoucherResponse>

    @Headers("Content-Type: application/json")
    @POST("p2p-transfer.php")
    fun sendMoneyToWallet(@Body p2PTransferRequest: P2PTransferRequestModel): b_2<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("top-up-acc-pimt.php")
    fun topUpPrepaid(@Body topUpPrepaidRequest: TopUpPrepaidRequest): b_2<MessageResponse>

    @Headers("Content-Type: application/json")
    @POST("pay_bill.php")
    fun payBill(@Body postpaidBillItem: PostpaidBillItem): b_2<MessageResponse>

    /**
     * The same endpoint and body type as checkTransactionFeeByPayment. The only difference is how
     * the reply is parsed: here it is Any, there it is TransactionFeeModel.
     */
    @Headers("Content-Type: application/json")
    @POST("wallet_bank_transfer.php")
    fun payment(@Body paymentRequestModel: PaymentSlipRequestModel): b_2<Any>

    @Headers("Content-Type: application/json")
    @POST("wallet_bank_transfer.php")
    fun checkTransactionFeeByPayment(@Body paymentSlipRequestModel: PaymentSlipRequestModel): b_2<TransactionFeeModel>

    @Headers("Content-Type: application/json")
    @POST("transaction-fee-by-request")
    fun checkTransactionFeeByRequest(@Body transactionFeeRequestModel: TransactionFeeRequestModel): b_2<TransactionFeeModel>

    @Headers("Content-Type: application/json")
    @POST("drafts.php")
    fun generatePaymentSlipDraft(@Body topUpPaymentSlipModelRequest: TopUpPaymentSlipModelRequest): b_2<PaymentSlipModel>

    @GET("bills.php")
    @Headers("Content-Type: application/json")
    fun getBills(): b_2<List<PostpaidBillItem>>

    /**
     * type is sent as a query parameter, for example requestForFundsStatus?type=1.
     */
    @GET("requestForFundsStatus")
    @Headers("Content-Type: application/json")
    fun getRequestsForFunds(@Query("type") type: Int): b_2<List<RequestForFundsModel>>

    @Headers("Content-Type: application/json")
    @POST("requestForFunds")
    fun requestForFunds(@Body request: RequestForFundsModelRequestModel): b_2<MessageResponse>

    /**
     * The reply is wrapped in Response, so the caller can read the HTTP status as well as the
     * MessageResponse body.
     */
    @Headers("Content-Type: application/json")
    @POST("p2p-transfer-by-request")
    fun p2pTransferByRequest(@Body transferByRequest: TransferByRequest): b_2<Response<MessageResponse>>

}
