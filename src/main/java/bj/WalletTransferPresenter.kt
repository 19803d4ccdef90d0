/*
 * Holds the shared work of the two wallet transfer screens. Each subclass calls transfer with a
 * direction constant and with the screen's card, wallet and typed amount. userCallback hands a
 * loaded user to the view, or shows the failure's reason. transfer sends whatever customerNumber
 * holds at that moment. On success it shows the server's message and navigates back.
 */
package bj

import api.ApiErrors
import base.BaseFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import rs.posta.app.domain.InstructedAmount
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.Card
import rs.posta.app.domain.cards.CardsApi
import rs.posta.app.domain.cards.WalletTransferRequest
import rs.posta.app.domain.wallet.WalletModel
import utils.AmountFormatter

/**
 * Money between the user's wallet and a card, one way or the other: the user's customer number
 * (loaded once), the wallet (from its screen) and the transfer; then back to the cards.
 */
abstract class WalletTransferPresenter<V>(view: V) : BasePresenter<V>(view) where V : BaseFragment, V : TopUpFromWalletView {

    /**
     * Stays empty until saveCustomerNumber is called; transfer sends it as it is.
     */
    private var customerNumber = ""

    fun customerNumber() = customerNumber

    fun saveCustomerNumber(number: String) {
        customerNumber = number
    }

    val userCallback = BiConsumer<User?, Throwable?> { user, error ->
        if (user != null) view.saveCustomerNumber(user) else view.showMessage(error?.let(ApiErrors::reason))
    }

    protected fun transfer(direction: String, card: Card?, wallet: WalletModel?, amountText: String) {
        // Text that fails to parse becomes 0 and is still sent; for example "abc" gives 0f.
        val amount = runCatching { AmountFormatter.parse(amountText) }.getOrDefault(0f)
        view.showLoading()
        // Each call gets a fresh random UUID. A missing wallet falls back to CURRENCY and an empty
        // wallet number, and a missing card to an empty account.
        disposable = appServiceClient.retrofit.create(CardsApi::class.java).walletTransfer(WalletTransferRequest(
            customerNumber, direction, InstructedAmount(amount, wallet?.code ?: CURRENCY), UUID.randomUUID().toString(),
            KIND, card?.cardAccount.orEmpty(), wallet?.walletNumber.orEmpty()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                // Text appears only when the reply is a Map with a "message" key; any other reply
                // shows null.
                view.showMessage((response as? Map<*, *>)?.get("message")?.toString())
                view.navigateBack()
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    companion object {
        const val WALLET_TO_CARD = "wallet-to-card"
        const val CARD_TO_WALLET = "card-to-wallet"
        const val KIND = "card-transfer"
        const val CURRENCY = "RSD"
    }
}
