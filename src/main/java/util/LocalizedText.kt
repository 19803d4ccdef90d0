package util

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text for the screen: one that came as it is (from the service), or a string resource with its
 * arguments, resolved in the context's language.
 */
sealed class LocalizedText {
    data class DynamicString(val value: String) : LocalizedText()

    class StringResource(@StringRes val id: Int, vararg val args: Any) : LocalizedText()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResource -> context.getString(id, *args)
    }
}
