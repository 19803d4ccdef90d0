package rs.posta.app.features.loginRegister.registration.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import b7.ProgressUtils
import bindings.LoginUserLayoutBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel
import storage.PreferencesManager

/**
 * The registration form's checks and its password field's eye. A password needs at least eight
 * characters, with an upper-case and a lower-case letter and a digit.
 */
object Helpers {

    fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    /** Shows the hidden password (with the icon shown) or hides the shown one (with the icon hidden). */
    fun toggleShowPassword(editText: EditText, imageView: ImageView, shownRes: Int, hiddenRes: Int) {
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod = if (hidden) null else PasswordTransformationMethod.getInstance()
        imageView.setImageResource(if (hidden) shownRes else hiddenRes)
        moveCursorToEnd(editText)
    }

    /** Whether e-mail and password are both given; an empty field says that it is required. */
    fun isTextNotEmpty(view: View, layout: LoginUserLayoutBinding, translations: TranslateModel?): Boolean {
        ProgressUtils.hideKeyboard(view)
        val required = translations?.fields_required ?: view.context.getString(R.string.fields_required)
        val empty = listOf(layout.etEmail, layout.etPassword).filter { it.text.isBlank() }
        empty.forEach { it.error = required }
        return empty.isEmpty()
    }

    /** Whether the password is strong enough; else its field tells what a password needs. */
    fun isPasswordValid(view: View, layout: LoginUserLayoutBinding): Boolean {
        val valid = isPasswordStrong(layout.etPassword.text.toString())
        if (!valid) layout.etPassword.error = passwordRequirements(view)
        return valid
    }

    fun isPasswordStrong(password: String) = password.length >= 8 && password.any(Char::isUpperCase) &&
        password.any(Char::isLowerCase) && password.any(Char::isDigit)

    fun passwordRequirements(view: View): String =
        PreferencesManager(view.context).translatedText?.password_requirements_label
            ?: view.context.getString(R.string.password_requirements_label)
}
