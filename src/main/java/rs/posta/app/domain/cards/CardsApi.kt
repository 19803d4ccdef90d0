/*
 * Declares the Retrofit HTTP endpoints for card and wallet work: issuing, linking, unlinking,
 * ordering, blocking and unblocking cards, naming them, setting a PIN, reading balances and moving
 * money between wallets. Each method returns an RxJava Single that emits once with the decoded
 * body or fails, so callers subscribe once per request. Request objects go out as JSON bodies.
 */
package rs.posta.app.domain.cards

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import io.reactivex.Single

interface CardsApi {

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("card-issue")
    /**
     * The response body is typed as Any, so callers learn only success or failure, not a usable
     * payload.
     */
    fun addVirtualCard (
        @Body virtuaCardRequest: VirtualCardRequest
    ): Single<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("card-link")
    fun linkCard (
        @Body linkCardRequest: LinkCardRequest
    ): Single<AddCardSuccessModel>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("card-unlink")
    fun unlinkCard (
        @Body unlinkCardRequest: UnlinkCardRequest
    ): Single<Any>

    @PUT ("buy-card ")
    @Headers ("Content-Type: application/json")
    fun orderCard (
        @Body orderCardModelRequest: OrderCardModelRequest
    ): Single<OrderCardResponse>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("order/orders/card-blockades")
    fun blockCard (
        @Body blockade: CardBlockadeRequest
    ): Single<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("order/orders/card-deblockades")
    fun unblockCard (
        @Body unblockRequest: CardUnblockRequest
    ): Single<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @PUT ("card-synonyms")
    /**
     * Wrapping the result in Response hands the status code and headers to the caller; with the
     * RxJava adapter, non-2xx replies arrive as values instead of errors.
     */
    fun addCardSynonym (
        @Body cardSynonym: CardSynonym
    ): Single<Response<Any>>

    @Headers (
        "Content-Type: application/json"
    )
    @GET ("account-data/balances")
    /**
     * Callers may omit balanceKind, which then sends balance-kinds=available; account fills the
     * accounts query parameter.
     */
    fun getCardBalance (
        @Query("balance-kinds") balanceKind: String = "available",
        @Query("accounts") account: String
    ): Single<List<CurrencyBalance>>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("payment/transfers/wallet-transfers")
    fun walletTransfer (
        @Body walletTransferRequest: WalletTransferRequest
    ): Single<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @GET ("wallet/me/cards/{external-device-id}")
    /**
     * externalDevice is substituted into the path, so "abc" requests wallet/me/cards/abc.
     */
    fun getCards (
        @Path("external-device-id") externalDevice: String
    ): Single<Cards>

    @Headers (
        "Content-Type: application/json"
    )
    @GET ("card-synonyms")
    fun getCardSynonyms (): Single<List<CardSynonym>>

    @Headers(
        "Content-Type: application/json"
    )
    @PUT("device/issued-devices/payment-cards/{card-number}/pin")
    fun setPin (
        @Body pinRequest: CardPinRequest,
        @Path("card-number") cardNumber: String
    ): Single<Response<Any>>
}
