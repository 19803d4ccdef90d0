/*
 * Callbacks of the pay-to-account screen: the user, progress and messages.
 */
package presentation

import rs.posta.app.domain.User

interface SendMoneyToAccountView {

    fun bindUser(user: User)

    fun showProgress()

    fun hideProgress()

    fun showMessage(message: String?)
}
