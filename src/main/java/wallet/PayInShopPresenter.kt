/*
 * Loads the wallet once and gives the view its available balance as text, formatted and followed
 * by the wallet's currency code. A loading state covers the request, and a failure shows the API's
 * error reason instead.
 */
package wallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/**
 * Paying in a shop: what the wallet holds to pay with.
 */
class PayInShopPresenter(view: PayInShopView) : BasePresenter<PayInShopView>(view) {

    /** The amount shown until the wallet has loaded. */
    val amount: String = AmountFormatter.format(0f)

    /**
     * Each call replaces disposable with the new subscription, so dispose cancels only the latest
     * one.
     */
    fun startApp() {
        view.showLoading()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java).getWalletData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wallet ->
                view.hideLoading()
                // The formatted balance and the code are joined by one space.
                view.setTotal("${AmountFormatter.format(wallet.availableBalance)} ${wallet.code}")
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    /**
     * Call when the screen goes away. A null disposable, when startApp never ran, is skipped.
     */
    fun dispose() {
        disposable?.dispose()
    }
}
