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
import rs.posta.app.domain.User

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

    /** The logged-in user: name, contact and address, as payment slips show the payer. */
    @GET("user.php")
    fun getUser(): Single<User>
}
