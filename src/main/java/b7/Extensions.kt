package b7

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.navigation.NavController

/** Device pixels of a size in dp. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Context.toast(message: String?) = ToastUtils.showToast(this, message)

/** The navigation controller of the activity's host (the selected tab's, in the main container). */
fun Activity.findNavController(hostId: Int): NavController = NavigationHelper.findNavController(this, hostId)

/** A card number without its spaces: its digits (and the hidden ones of a masked number). */
fun String.normalizeCardNumber(): String = filter { it.isDigit() || it == '*' }

/** A card number in groups of four: 4400 1234 5678 0001. */
fun String.formatCardNumber(): String = normalizeCardNumber().chunked(4).joinToString(" ")

/** A card number with all but its first and last four digits hidden. */
fun String.obfuscate(): String = normalizeCardNumber().let {
    if (it.length > 8) it.take(4) + "*".repeat(it.length - 8) + it.takeLast(4) else it
}

/** A card's expiry (yyyy/MM, or yyyy-MM...) as cards show it: MM/yy. */
fun String.formatExpiryDate(): String {
    val parts = split('/', '-')
    return if (parts.size >= 2 && parts[0].length == 4) parts[1] + "/" + parts[0].takeLast(2) else this
}
