package api

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Json

/**
 * The backend's answer to a sign-in or registration: the session's token (none while the user's
 * identity waits for verification at the post office), the status (1 verified, 0 waiting) and a
 * message for the user.
 */
data class LoginResponse(
    val token: String?,
    val status: Int,
    val message: String?,
    val username: String?,
    @Json(name = "phone_number") val phoneNumber: String?
) {

    /** Keeps the session in the preferences, as the screens read it. */
    fun store(prefs: SharedPreferences) = prefs.edit {
        if (token != null) putString("token", token)
        putString("username", username)
        putString("phoneNumber", phoneNumber)
        putBoolean("is_user_logged_in", true)
        putInt("isVerified", status)
    }
}
