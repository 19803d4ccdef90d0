/*
 * Callbacks of the settings screen: progress, the user and messages.
 */
package presenters

import rs.posta.app.domain.User

interface SettingsView {

    fun showProgress()

    fun hideProgress()

    fun showUser(user: User)

    fun showMessage(message: String?)
}
