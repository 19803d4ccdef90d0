/*
 * Retrofit interface declaring the family wallet HTTP endpoints, each returned as an RxJava Single
 * that emits one decoded response or an error. Block, unblock and cancel all take SubWalletRequest
 * as their body. Most write calls answer with MessageResponse, while rename returns a
 * FamilyRequestModel.
 */
package rs.posta.app.domain.family

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rs.posta.app.core.models.MessageResponse

import io.reactivex.Single

interface FamilyApi {


    /**
     * Paths have no leading slash, so they resolve against the Retrofit base URL.
     */
    @GET("fw")
    fun checkFamilyWalletFeature(): Single<MessageResponse>

    @GET("fw-requests")
    fun getFamilyRequests(): Single<List<FamilyRequestModel>>

    @POST("fw-send-response")
    fun respondToFamilyRequest(@Body sendResponseFamily: SendResponseFamily): Single<MessageResponse>

    @GET("fw-relations")
    fun getSubWallet(): Single<List<FamilySubWalletItem>>

    /**
     * When called without an argument, fwr_id is sent as -1.
     */
    @GET("fw-subwallet-cards")
    fun getSubWalletCards(@Query("fwr_id") requestId: Int = -1): Single<List<SubWalletCardItem>>

    @POST("fw-send-request")
    fun addSubWallet(@Body addSubwalletRequest: AddSubwalletRequest): Single<MessageResponse>

    @POST("fw-block")
    fun blockSubWallet(@Body subWalletRequest: SubWalletRequest): Single<MessageResponse>


    @POST("fw-unblock")
    fun unblockSubWallet(@Body subWalletRequest: SubWalletRequest): Single<MessageResponse>


    @POST("fw-cancel")
    fun deleteSubWallet(@Body subWalletRequest: SubWalletRequest): Single<MessageResponse>

    @GET("fw-favorites")
    fun getFavorites(): Single<List<FavoriteModel>>

    @POST("fw-rename")
    fun renameSubWallet(@Body renameSubWalletRequest: RenameSubWalletRequest): Single<FamilyRequestModel>

}
