package api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rs.posta.app.core.models.DeleteAccount
import rs.posta.app.core.models.MessageResponse
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.core.models.TranslateVersion
import rs.posta.app.core.models.UserPhoneNumberExistRequestModel
import rs.posta.app.domain.User
import rs.posta.app.domain.UserPhoneExistsModel

/**
 * The backend's calls that no *Api interface of the domain declares.
 */
interface ApiService {

    /** The service's state: answers with the version of its translations while it serves. */
    @GET("status.php")
    fun checkStatus(): Single<TranslateVersion>

    @GET("translations.php")
    fun getTranslations(@Query("lang") language: String): Single<TranslateModel>

    @POST("delete-account.php")
    fun deleteAccount(@Body deleteAccount: DeleteAccount): Single<MessageResponse>

    /** Sends a one-time code by SMS to the phone number (a new user's, or a known user's signing in again). */
    @POST("otp.php")
    fun requestOtp(@Body phone: UserPhoneNumberExistRequestModel): Single<MessageResponse>

    /** Checks the code sent to the phone number ("phone-number", "otp"): whether a user has the number, and who. */
    @POST("check-otp.php")
    fun checkOtp(@Body otp: Map<String, String>): Single<UserPhoneExistsModel>

    /** Registers a new user (e-mail, password and the checked phone number) and signs them in. */
    @POST("register.php")
    fun register(@Body user: User): Single<LoginResponse>

    /** Signs in with the password (user name, password, phone number). */
    @POST("login.php")
    fun login(@Body user: User): Single<LoginResponse>

    /** Sets the PIN of the signed-in user ("pin"). */
    @POST("pin.php")
    fun setPin(@Body pin: Map<String, String>): Single<MessageResponse>

    /** Signs in with the PIN ("username", "pin", "phone_number"). */
    @POST("pin-login.php")
    fun pinLogin(@Body pin: Map<String, String>): Single<LoginResponse>

    /** The logged-in user: name, contact and address, as payment slips show the payer. */
    @GET("user.php")
    fun getUser(): Single<User>
}
