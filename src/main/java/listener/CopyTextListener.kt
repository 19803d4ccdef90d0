package listener

import android.view.View

/** Copies a shown text (a code, a PIN) for the user. */
interface CopyTextListener {

    fun onCopyText(view: View, text: String)
}
