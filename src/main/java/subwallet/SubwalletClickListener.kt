package subwallet

import android.view.View
import rs.posta.app.features.main.family.UpdateSubwalletFragment

/**
 * The sub-wallet screen's buttons: 0 blocks it, 1 unblocks it, 2 starts the video identification
 * (at the step its status has reached).
 */
class SubwalletClickListener(private val fragment: UpdateSubwalletFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.presenter.block(fragment.getSubwalletId())
            1 -> fragment.presenter.unblock(fragment.getSubwalletId())
            else -> fragment.presenter.identify()
        }
    }
}
