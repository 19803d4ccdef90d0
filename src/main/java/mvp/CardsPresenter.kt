package mvp

import android.content.SharedPreferences
import api.ApiErrors
import base.BasePresenter
import ed.DisposableUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardBlockadeRequest
import rs.posta.app.domain.cards.CardUnblockRequest
import rs.posta.app.domain.cards.CardsApi
import rs.posta.app.domain.cards.VirtualCardRequest
import rs.posta.app.features.main.cards.ui.CardsFragment

/**
 * The device's cards for the carousel; a new virtual card, and blocking or unblocking one, after
 * which the cards are loaded again.
 */
class CardsPresenter(view: CardsFragment) : BasePresenter<CardsFragment>(view) {

    private val api get() = appServiceClient.retrofit.create(CardsApi::class.java)

    fun getPreferences(): SharedPreferences = prefs

    /** The wallet's key of this device's secure login. */
    fun getWalletSecure(): String = prefs.getString("wallet_secure", "").orEmpty()

    /** The id of this device that its cards are kept under. */
    fun getExternalDevice(): String = prefs.getString("ExternalDeviceId", "").orEmpty()

    fun loadCards() {
        disposable = api.getCards(getExternalDevice())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cards ->
                view.hideLoading()
                view.cards = ArrayList(cards.cards)
                view.onRefreshUi()
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    fun addVirtualCard() = change(api.addVirtualCard(VirtualCardRequest(getExternalDevice())),
        translateModel?.add_card_success ?: context.getString(R.string.add_card_success))

    fun changeCardStatus(blocked: Boolean, expireDate: String, cardNumber: String, cardPin: String?) = if (blocked) {
        change(api.blockCard(CardBlockadeRequest(BLOCKADE_REASON, cardNumber, "", 0)),
            translateModel?.card_blocked ?: context.getString(R.string.card_blocked))
    } else {
        change(api.unblockCard(CardUnblockRequest(cardNumber)),
            translateModel?.card_unblocked ?: context.getString(R.string.card_unblocked))
    }

    fun cleanUp() {
        disposable?.let { DisposableUtils.dispose(it) }
    }

    /** Sends the change; either way the cards are loaded again, so they show how they stand. */
    private fun change(call: Single<Any>, done: String) {
        disposable = call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showMessage(done)
                loadCards()
            }, { error ->
                view.showMessage(ApiErrors.reason(error))
                loadCards()
            })
    }

    companion object {
        /** A blockade the user asks for, which the user can lift. */
        const val BLOCKADE_REASON = "user-request"
    }
}
