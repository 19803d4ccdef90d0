package b7

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import android.widget.Toast
import androidx.core.content.ContextCompat
import rs.fenlevik.pttandroidapp.R
import storage.PreferencesManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ToastUtils {

    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    /**
     * Switches the texts of the context (and of the application) to the locale's language.
     */
    fun setLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        for (resources in setOf(context.resources, context.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    fun show(context: Context, message: String?) = showToast(context, message)

    fun showError(context: Context, message: String?) = showLongToast(context, message)

    fun showSuccess(context: Context, message: String?) = showToast(context, message)

    /** Asks to confirm the message: the positive button runs onPositive, the negative one onNegative. */
    fun showConfirmDialog(
        context: Context, message: String?, onPositive: () -> Unit, onNegative: () -> Unit,
        positiveButtonText: String, negativeButtonText: String
    ) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositive() }
            .setNegativeButton(negativeButtonText) { _, _ -> onNegative() }
            .show()
    }

    /** Today's date as a payment's value date (yyyy-MM-dd). */
    fun getFormattedDate(context: Context): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Shows the message, then runs what follows it (such as leaving the screen). */
    fun showWithAction(context: Context, message: String?, action: () -> Unit) {
        showToast(context, message)
        action()
    }

    /** The same question, its answers as plain functions. */
    fun showDialog(
        context: Context, message: String?, positive: () -> Unit, negative: () -> Unit, positiveText: String,
        title: String?, colorRes: Int,
    ) = showDialog(context, message, { _, _ -> positive() }, { _, _ -> negative() }, positiveText, title, colorRes)

    /** A question with a positive and a negative answer; the title and the buttons' colour when given. */
    fun showDialog(
        context: Context,
        message: String?,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        positiveText: String,
        title: String? = null,
        colorRes: Int? = null,
        negativeText: String? = null,
    ) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positive)
            .setNegativeButton(negativeText ?: PreferencesManager(context).translatedText?.cancel
                ?: context.getString(R.string.cancel), negative)
            .show()
        colorRes?.let {
            val color = ContextCompat.getColor(context, it)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color)
        }
    }
}
