/*
 * Sends a bill-sharing request for a transaction and fetches its per-person status, reporting each
 * through the view. Both calls show progress first and hide it before any result or error reaches
 * the view.
 */
package qj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import rs.posta.app.domain.transactions.ShareBillRequest
import rs.posta.app.domain.transactions.ShareTransactionPerson
import rs.posta.app.domain.transactions.TransactionsApi

/**
 * Shares a transaction's bill among persons and reads the status of each person's share.
 */
class SharePresenter(view: ShareTransactionView) : BasePresenter<ShareTransactionView>(view) {

    /**
     * A getter, so each call builds a new TransactionsApi from retrofit.
     */
    private val api get() = appServiceClient.retrofit.create(TransactionsApi::class.java)

    fun getShareTransactionStatus(transactionId: String) {
        view.showProgress()
        disposable = api.getShareTransactionStatus(transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                view.hideProgress()
                view.onShareBillStatus(status)
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }

    fun shareTransaction(transactionId: String, persons: List<ShareTransactionPerson>) {
        view.showProgress()
        // Told before the request is sent, so the screen knows a share is under way even if it
        // then fails.
        view.onShareStarted()
        disposable = api.shareTransaction(ShareBillRequest(transactionId, persons))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                // The response is raw: a non-success status is wrapped in HttpException so
                // ApiErrors.reason can describe it like a thrown error.
                if (response.isSuccessful) view.showShareSuccess() else view.showToast(ApiErrors.reason(HttpException(response)))
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
