package rs.posta.app.domain.family

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rs.posta.app.core.models.MessageResponse

import zc.b_2

interface FamilyApi {


    @GET("fw")
    fun checkFamilyWalletFeature(): b_2<MessageResponse>

    @GET("fw-requests")
    fun getFamilyRequests(): b_2<List<FamilyRequestModel>>

    @POST("fw-send-response")
    fun respondToFamilyRequest(@Body sendResponseFamily: SendResponseFamily): b_2<MessageResponse>

    @GET("fw-relations")
    fun getSubWallet(): b_2<List<FamilySubWalletItem>>

    /**
     * Called without an argument, this still sends fwr_id=-1 as a query parameter.
     */
    @GET("fw-subwallet-cards")
    fun getSubWalletCards(@Query("fwr_id") requestId: Int = -1): b_2<List<SubWalletCardItem>>

    @POST("fw-send-request")
    fun addSubWallet(@Body addSubwalletRequest: AddSubwalletRequest): b_2<MessageResponse>

    /**
     * Block, unblock and cancel all post the same SubWalletRequest body.
     */
    @POST("fw-block")
    fun blockSubWallet(@Body subWalletRequest: SubWalletRequest): b_2<MessageResponse>


    @POST("fw-unblock")
    fun unblockSubWallet(@Body subWalletRequest: SubWalletRequest): b_2<MessageResponse>


    @POST("fw-cancel")
    fun deleteSubWallet(@Body subWalletRequest: SubWalletRequest): b_2<MessageResponse>

    @GET("fw-favorites")
    fun getFavorites(): b_2<List<FavoriteModel>>

    /**
     * Unlike the other POSTs, rename returns a FamilyRequestModel, not a MessageResponse.
     */
    @POST("fw-rename")
    fun renameSubWallet(@Body renameSubWalletRequest: RenameSubWalletRequest): b_2<FamilyRequestModel>

}
