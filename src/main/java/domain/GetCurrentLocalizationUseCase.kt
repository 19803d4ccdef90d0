package domain

import android.content.Context
import storage.PreferencesManager

/**
 * The Kotlin program's language, as the main container reads it: "sr_RS" (the default) or "en_US".
 */
class GetCurrentLocalizationUseCase(private val context: Context) {
    operator fun invoke(): String = PreferencesManager(context).language()
}
