package subwallet

import android.content.DialogInterface
import rs.posta.app.features.main.family.UpdateSubwalletFragment

/** The delete dialog's positive answer (index 0): deletes the sub-wallet. */
class SubwalletDialogListener(private val fragment: UpdateSubwalletFragment, private val index: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.delete(fragment.getSubwalletId())
    }
}
