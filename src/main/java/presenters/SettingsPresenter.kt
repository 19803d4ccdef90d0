/*
 * Answers whether a user is logged in, from the stored flag, false when unset.
 */
package presenters

import base.BasePresenter

class SettingsPresenter(view: SettingsView) : BasePresenter<SettingsView>(view) {

    fun isLoggedIn(): Boolean = prefs.getBoolean("is_user_logged_in", false)
}
