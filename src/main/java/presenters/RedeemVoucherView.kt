/*
 * Progress and toast callbacks of the voucher redemption screen.
 */
package presenters

interface RedeemVoucherView {

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
