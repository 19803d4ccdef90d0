package extensions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A dialog with the message (and title and icon, when given) and its two buttons. */
fun Context.showDialog(
    message: String?, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener,
    positiveText: String, title: String?, iconRes: Int, negativeText: String
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setIcon(iconRes)
        .setMessage(message)
        .setPositiveButton(positiveText, positive)
        .setNegativeButton(negativeText, negative)
        .show()
}
