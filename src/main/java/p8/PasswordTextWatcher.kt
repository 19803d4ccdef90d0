package p8

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.loginRegister.login.ui.LoginFragment

/**
 * The login's password as it is typed: its eye shows only while there is a password to show.
 */
class PasswordTextWatcher(private val fragment: LoginFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.view?.findViewById<View>(R.id.iv_show_password)?.visibility =
            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
