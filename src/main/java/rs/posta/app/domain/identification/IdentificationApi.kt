/*
 * Declares the video identification HTTP endpoints for Retrofit. Each returns an RxJava Single
 * that emits one parsed response or an error. Paths are relative to the base URL the Retrofit
 * instance is built with.
 */
package rs.posta.app.domain.identification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import okhttp3.RequestBody
import rs.posta.app.core.models.MessageResponse
import io.reactivex.Single

interface IdentificationApi {
    @GET("mobile_vi/free-events")
    fun getFreeEvents(): Single<Events>

    /**
     * Sends the chosen event id as the JSON body and expects the reserved Event in reply.
     */
    @POST("mobile_vi/reserve-event")
    fun doEventReservation(
        @Body eventReservationRequestModel: EventReservationRequestModel
    ): Single<Event>

    @GET("mobile_vi/user-data")
    fun getUserData(): Single<UserIdResponse>

    @GET("mobile_vi/init")
    fun initVideoIdentification(): Single<MessageResponse>


    @GET("mobile_vi/verify-data")
    fun verifyUserData(): Single<MessageResponse>

    /**
     * The body is sent as given, so its content type comes from the RequestBody.
     */
    @POST("mobile_vi/upload")
    fun uploadId(
        @Body requestBody: RequestBody,
    ): Single<MessageResponse>

    @POST("mobile_vi/cancel-event")
    fun cancelEventReservation(
        @Body eventReservationRequestModel: EventReservationRequestModel
    ): Single<MessageResponse>

    @GET("mobile_vi/status")
    fun getVideoIdentificationStatus(): Single<IdentificationStatus>
}
