package clicklisteners

import android.view.View
import rs.posta.app.features.main.identification.FifthStepFragment

/** The fifth step's button (index 15): confirms the user's data. */
class ActionClickListener(private val index: Int, private val fragment: FifthStepFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.presenter.verifyUserData()
    }
}
