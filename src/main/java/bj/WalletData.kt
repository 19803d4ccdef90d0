package bj

import api.ApiErrors
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import rs.posta.app.domain.wallet.WalletModel

/** The wallet, kept by the top-up's screen for its transfer. */
class WalletDataOperator(private val presenter: TopUpFromWalletPresenter, private val index: Int) : Function<WalletModel, WalletModel> {

    override fun apply(wallet: WalletModel): WalletModel = wallet.also { presenter.view.walletModel = it }
}

/** The wallet, kept by the transfer's screen for its transfer. */
class TransferWalletDataOperator(private val presenter: TransferToWalletPresenter, private val index: Int) :
    Function<WalletModel, WalletModel> {

    override fun apply(wallet: WalletModel): WalletModel = wallet.also { presenter.view.walletModel = it }
}

/** The end of the wallet's load on a transfer's screen: 0 loaded, 1 failed (its reason shown). */
class WalletDataCallback(private val presenter: WalletTransferPresenter<*>, private val index: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        presenter.view.hideLoading()
        if (index == 1) presenter.view.showMessage(ApiErrors.reason(value as Throwable))
    }
}
