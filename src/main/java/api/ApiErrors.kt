package api

import com.squareup.moshi.Moshi
import retrofit2.HttpException
import rs.posta.app.core.models.ErrorResponse
import rs.posta.app.core.models.MessageResponse

/**
 * The reason of a failed call, as a user should read it: the message of the backend's error body
 * (ErrorResponse or MessageResponse), else the failure's own message.
 */
object ApiErrors {

    private val moshi = Moshi.Builder().build()

    fun reason(error: Throwable): String {
        val body = (error as? HttpException)?.response()?.errorBody()?.string()
        if (!body.isNullOrEmpty()) {
            runCatching { moshi.adapter(ErrorResponse::class.java).fromJson(body)?.errors?.firstOrNull()?.message }
                .getOrNull()?.let { return it }
            runCatching { moshi.adapter(MessageResponse::class.java).fromJson(body)?.message }
                .getOrNull()?.let { return it }
        }
        return error.message.orEmpty()
    }
}
