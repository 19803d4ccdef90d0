package cj

import android.content.DialogInterface
import rs.posta.app.features.main.identification.FourthStepFragment

/** The dialog's positive answer while in the video call (index 1): cancels the appointment and leaves. */
class CloseWebViewListener(private val fragment: FourthStepFragment, private val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.cancelEvent(fragment.getEvent())
    }
}
