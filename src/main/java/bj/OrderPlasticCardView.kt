/*
 * Screen side of the plastic-card order: user, price dialog, messages, loading and the order's
 * completion.
 */
package bj

import rs.posta.app.domain.User

interface OrderPlasticCardView {
    fun showPaymentDialog(amount: Float)

    fun showError(message: String)

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun setUser(user: User)

    /** The order stands (its price confirmed). */
    fun onCardOrdered() {}
}
