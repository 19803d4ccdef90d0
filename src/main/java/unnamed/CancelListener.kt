package unnamed

import android.content.DialogInterface

/** A dialog's negative answer: only closes it (the index tells the dialogs apart). */
class CancelListener(private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
