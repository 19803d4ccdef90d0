package rs.posta.app.domain.cards

import ai.Response
import di.Body
import di.GET
import di.Headers
import di.Path
import di.POST
import di.PUT
import di.Query
import zc.b_2

interface CardsApi {

    @Headers (
        "Content-Type: application/json"
    )
    /**
     * The response body is typed as Any, so callers can only rely on the call's success or
     * failure.
     */
    @POST ("card-issue")
    fun addVirtualCard (
        @Body virtuaCardRequest: VirtualCardRequest
    ): b_2<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("card-link")
    fun linkCard (
        @Body linkCardRequest: LinkCardRequest
    ): b_2<AddCardSuccessModel>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("card-unlink")
    fun unlinkCard (
        @Body unlinkCardRequest: UnlinkCardRequest
    ): b_2<Any>

    @PUT ("buy-card ")
    @Headers ("Content-Type: application/json")
    fun orderCard (
        @Body orderCardModelRequest: OrderCardModelRequest
    ): b_2<OrderCardResponse>

    @Headers (
        "Content-Type: application/json"
    )
    /**
     * Blocking and unblocking use separate endpoints, each with its own request type.
     */
    @POST ("order/orders/card-blockades")
    fun blockCard (
        @Body blockade: CardBlockadeRequest
    ): b_2<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("order/orders/card-deblockades")
    fun unblockCard (
        @Body unblockRequest: CardUnblockRequest
    ): b_2<Any>

    @Headers (
        "Content-Type: application/json"
    )
    @PUT ("card-synonyms")
    fun addCardSynonym (
        @Body cardSynonym: CardSynonym
    ): b_2<Response<Any>>

    @Headers (
        "Content-Type: application/json"
    )
    /**
     * Returns one entry per balance. Without an explicit kind, only the "available" kind is
     * requested.
     */
    @GET ("account-data/balances")
    /**
     * balanceKind comes first and has a default, so a call giving only the account must name it,
     * as account = ..., or the value binds to balanceKind.
     */
    fun getCardBalance (
        @Query("balance-kinds") balanceKind: String = "available",
        @Query("accounts") account: String
    ): b_2<List<CurrencyBalance>>

    @Headers (
        "Content-Type: application/json"
    )
    @POST ("payment/transfers/wallet-transfers")
    fun walletTransfer (
        @Body walletTransferRequest: WalletTransferRequest
    ): b_2<Any>

    @Headers (
        "Content-Type: application/json"
    )
    /**
     * The device id fills the path segment. The reply is the Cards wrapper object, not a bare
     * list.
     */
    @GET ("wallet/me/cards/{external-device-id}")
    fun getCards (
        @Path("external-device-id") externalDevice: String
    ): b_2<Cards>

    @Headers (
        "Content-Type: application/json"
    )
    @GET ("card-synonyms")
    fun getCardSynonyms (): b_2<List<CardSynonym>>

    @Headers(
        "Content-Type: application/json"
    )
    /**
     * The card number goes into the URL path, and the PIN goes in the request body.
     */
    @PUT("device/issued-devices/payment-cards/{card-number}/pin")
    fun setPin (
        @Body pinRequest: CardPinRequest,
        @Path("card-number") cardNumber: String
    ): b_2<Response<Any>>
}
