/*
 * Makes one request to turn on online payments and shows the server's message, or the failure's
 * reason, as a toast.
 */
package presenters

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.WalletApi

/**
 * Online payments with the wallet: the backend turns them on and says how to pay.
 */
class PayOnlinePresenter(view: PayOnlineView) : BasePresenter<PayOnlineView>(view) {

    fun init() {
        view.showProgress()
        // Runs on each init call; progress is hidden before either toast is shown.
        disposable = appServiceClient.retrofit.create(WalletApi::class.java).walletPayOnline()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showToast(response.message)
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
