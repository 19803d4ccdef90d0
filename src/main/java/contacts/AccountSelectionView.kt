package contacts

import android.view.View

/**
 * A screen whose recipient is a phone number or an e-mail, switched by the phone/e-mail buttons.
 */
interface AccountSelectionView {
    fun onSwitchClick(view: View) = switchInputMode(view)

    fun switchInputMode(v: View) {}
}
