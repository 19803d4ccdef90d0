package utils

import android.content.Context
import android.content.SharedPreferences
import rs.posta.app.MainApplication

object PreferenceUtils {

    /** The application's preferences file of that name. */
    fun getPreferences(name: String): SharedPreferences =
        MainApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
}
