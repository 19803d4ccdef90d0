package p8

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.loginRegister.registration.ui.Helpers
import rs.posta.app.features.loginRegister.registration.ui.RegistrationFragment

/**
 * A new password as it is typed: the field tells what a password needs until it has it.
 */
class PasswordValidatorTextWatcher(private val fragment: RegistrationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val field = fragment.view?.findViewById<EditText>(R.id.et_password) ?: return
        field.error = if (s.isNullOrEmpty() || Helpers.isPasswordStrong(s.toString())) null else Helpers.passwordRequirements(field)
    }
}
