/*
 * Declares a Retrofit GET on the "facilities" path that emits one parsed Facilities as a Single.
 */
package rs.posta.app.domain.facility

import io.reactivex.Single

import retrofit2.http.GET

interface FacilityApi {
    @GET("facilities")
    fun getFacilities(): Single<Facilities>
}
