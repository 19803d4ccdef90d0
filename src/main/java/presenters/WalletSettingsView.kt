/*
 * Wallet settings screen callbacks: progress, loading, the user and messages.
 */
package presenters

import rs.posta.app.domain.User

interface WalletSettingsView {

    fun showProgress()

    fun hideProgress()

    fun showUser(user: User)

    fun clearLoading()

    fun showMessage(message: String?)
}
