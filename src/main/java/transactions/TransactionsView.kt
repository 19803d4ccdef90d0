package transactions

import rs.posta.app.domain.transactions.Transaction

interface TransactionsView {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    /** A page of transactions arrived; lastPage is the number of the last page there is. */
    fun onTransactionsLoaded(page: Int, lastPage: Int, transactions: List<Transaction>)
}
