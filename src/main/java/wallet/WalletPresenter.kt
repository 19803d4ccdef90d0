/*
 * Fetches the wallet data and puts it into both the fragment's walletModel and its binding. It
 * then ends the refreshing state and tells the fragment that loading is done. On failure it only
 * ends refreshing and shows the error reason.
 */
package wallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.features.main.wallet.ui.WalletFragment

/**
 * The wallet home: loads the wallet (balance, number, status) and shows it on the card.
 */
class WalletPresenter(view: WalletFragment) : BasePresenter<WalletFragment>(view) {

    /**
     * Each call replaces disposable with the new subscription.
     */
    fun loadWallet() {
        disposable = appServiceClient.retrofit.create(WalletApi::class.java).getWalletData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wallet ->
                view.walletModel = wallet
                view.binding.wallet = wallet
                view.hideRefreshing()
                // Called after the model and binding are set, so the fragment can read them here.
                // Errors never reach this call.
                view.onDataLoaded()
            }, { error ->
                view.hideRefreshing()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
