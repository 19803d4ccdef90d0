/*
 * What the postpaid bills screen shows: bills, progress and toasts.
 */
package presenters

import rs.posta.app.domain.wallet.PostpaidBillItem

interface PostpaidBillsView {

    fun showBills(bills: List<PostpaidBillItem>)

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
