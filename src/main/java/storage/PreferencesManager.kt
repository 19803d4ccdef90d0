package storage

import android.content.Context
import android.content.SharedPreferences
import rs.posta.app.core.models.TranslateAdapter
import rs.posta.app.core.models.TranslateModel

/**
 * The Kotlin program's preferences, and the translations stored there for the chosen language
 * (null when none are stored, so that screens fall back to their string resources).
 */
class PreferencesManager(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val translatedText: TranslateModel?
        get() = TranslateAdapter.fromJson(prefs.getString(translationsKey(language()), null))

    fun language(): String = prefs.getString("lang", "sr_RS") ?: "sr_RS"

    companion object {
        const val PREFS_NAME = "post_shared_pref"

        fun translationsKey(language: String) = "translatedText_$language"
    }
}
