/*
 * Builds one of two transaction requests and passes both through a shared load step, which shows
 * loading, runs the call on an IO thread and hands the page, last page and transactions to the
 * fragment on the main thread. The inherited disposable holds the load in flight, and reset and
 * dispose release it.
 */
package transactions

import api.ApiErrors
import b7.ContactUtils
import base.BasePresenter
import ed.DisposableUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import rs.posta.app.domain.transactions.Transaction
import rs.posta.app.domain.transactions.TransactionsApi
import rs.posta.app.domain.transactions.TransactionsRequest
import rs.posta.app.features.main.transaction.ui.TransactionsFragment

/**
 * Pages of an account's transactions (the wallet's, or a card's when a card account is given) and
 * of a sub-wallet's or its card's, from a date until today.
 */
class TransactionsPresenter(view: TransactionsFragment) : BasePresenter<TransactionsFragment>(view) {

    /**
     * A getter, so each access creates a new Retrofit proxy.
     */
    private val api get() = appServiceClient.retrofit.create(TransactionsApi::class.java)

    fun getTransactions(walletId: String, dateFrom: String, cardAccount: String, pageIndex: Int, currency: String) {
        // A non-empty card account takes the wallet id's place, and the date range ends at today.
        val request = TransactionsRequest(cardAccount.ifEmpty { walletId }, dateFrom, ContactUtils.format(Date()), pageIndex)
        load(api.getTransactions(request).map { Triple(it.page, it.totalPages, it.transactions) })
    }

    fun getTransactionsSubWallet(page: Int, walletId: String?, cardNumber: String, dateFrom: String) {
        // A null or non-numeric wallet id is sent as -1.
        val type = if (cardNumber.isEmpty()) "wallet" else "card"
        // No page count comes back, so a non-empty page reports page + 1 as the last page and an
        // empty one reports itself: an empty page 3 gives (3, 3, []).
        load(api.getTransactionsSubWallet(walletId?.toIntOrNull() ?: -1, type, cardNumber, dateFrom, ContactUtils.format(Date()), page)
            .map { Triple(page, if (it.isEmpty()) page else page + 1, it) })
    }

    /** Drops the load in flight. */
    fun reset() = dispose()

    fun dispose() {
        // Does nothing when no load has been started.
        disposable?.let { DisposableUtils.dispose(it) }
    }

    private fun load(call: Single<Triple<Int, Int, List<Transaction>>>) {
        view.showLoading()
        disposable = call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (page, lastPage, transactions) ->
                view.hideLoading()
                view.onTransactionsLoaded(page, lastPage, transactions)
            }, { error ->
                view.hideLoading()
                // Failures reach the view as ApiErrors' reason text.
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
