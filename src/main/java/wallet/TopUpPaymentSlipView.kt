/*
 * Callbacks of a payment-slip top-up screen: progress, errors and a user's slip.
 */
package wallet

import rs.posta.app.domain.User

interface TopUpPaymentSlipView {

    fun showProgress()

    fun hideProgress()

    fun showPaymentSlip(user: User)

    fun showToast(message: String?)
}
