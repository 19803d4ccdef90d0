package listeners

import android.content.DialogInterface
import base.BaseActivity
import rs.fenlevik.pttandroidapp.MainActivity
import rs.posta.app.features.loginRegister.security.ui.SecureLoginFragment

/**
 * A button of the secure login's dialog for a user whose verification waits: 0 goes to the post's
 * services (the tile menu), 1 waits (closes the dialog).
 */
class DialogClickListener(private val fragment: SecureLoginFragment, private val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (index == 0) (fragment.activity as? BaseActivity)?.openActivity(MainActivity::class.java, null, true)
        dialog.dismiss()
    }
}
