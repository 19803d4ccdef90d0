/*
 * Screen side of a wallet transfer: customer number, loading and messages.
 */
package bj

import rs.posta.app.domain.User

interface TopUpFromWalletView {
    fun saveCustomerNumber(user: User)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)
}
