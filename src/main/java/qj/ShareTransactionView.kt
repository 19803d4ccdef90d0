/*
 * Callbacks of the share-bill screen: toasts, progress, person removal, share start, status,
 * success and going back.
 */
package qj

import rs.posta.app.domain.transactions.ShareBillStatus
import rs.posta.app.domain.transactions.ShareTransactionPerson

interface ShareTransactionView {
    fun showToast(message: String)

    fun showProgress()

    fun hideProgress()

    fun removePerson(person: ShareTransactionPerson)

    fun onShareStarted()

    fun onShareBillStatus(shareBillStatus: ShareBillStatus)

    fun showShareSuccess()

    fun goBack()
}
