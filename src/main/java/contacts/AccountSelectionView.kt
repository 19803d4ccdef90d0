package contacts

import android.view.View

/** A screen whose recipient is a phone number, an e-mail or a favourite, as its switch buttons choose. */
interface AccountSelectionView {

    fun onSwitchClick(view: View)
}
