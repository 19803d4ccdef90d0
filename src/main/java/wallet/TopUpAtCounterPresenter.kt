package wallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.WalletApi

/**
 * A deposit at the counter: the backend's code for it, which the counter reads from the screen.
 */
class TopUpAtCounterPresenter(view: TopUpAtCounterView) : BasePresenter<TopUpAtCounterView>(view) {

    fun load() {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java).walletDepositAtCounter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showQrCode(response.message)
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
