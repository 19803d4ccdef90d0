package cj

import android.content.DialogInterface
import rs.posta.app.features.main.identification.FourthStepFragment

/**
 * The positive answer to the fourth step's question whether to cancel the appointment: cancels it,
 * then leaves the identification (index 1, back) or goes to the free appointments (2, a new time).
 */
class CloseWebViewListener(private val fragment: FourthStepFragment, private val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.cancelEvent(fragment.getEvent(), if (index == 2) 3 else 0)
    }
}
