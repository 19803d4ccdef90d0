package rs.posta.app.domain.identification

import di.Body
import di.GET
import di.POST
import kh.f0_2
import rs.posta.app.core.models.MessageResponse
import zc.b_2

/**
 * Paths have no leading slash. reserve-event and cancel-event send the same body, but only
 * reserve-event returns an Event.
 */
interface IdentificationApi {
    @GET("mobile_vi/free-events")
    fun getFreeEvents(): b_2<Events>

    @POST("mobile_vi/reserve-event")
    fun doEventReservation(
        @Body eventReservationRequestModel: EventReservationRequestModel
    ): b_2<Event>

    @GET("mobile_vi/user-data")
    fun getUserData(): b_2<UserIdResponse>

    @GET("mobile_vi/init")
    fun initVideoIdentification(): b_2<MessageResponse>


    @GET("mobile_vi/verify-data")
    fun verifyUserData(): b_2<MessageResponse>

    @POST("mobile_vi/upload")
    fun uploadId(
        @Body requestBody: f0_2,
    ): b_2<MessageResponse>

    @POST("mobile_vi/cancel-event")
    fun cancelEventReservation(
        @Body eventReservationRequestModel: EventReservationRequestModel
    ): b_2<MessageResponse>

    @GET("mobile_vi/status")
    fun getVideoIdentificationStatus(): b_2<IdentificationStatus>
}
