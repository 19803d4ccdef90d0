package bj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.User
import rs.posta.app.domain.wallet.TopUpPaymentSlipModelRequest
import rs.posta.app.domain.wallet.WalletApi
import utils.UserRequests

/** The slip that tops up a card: the user, as its payer, and the backend's slip for the card. */
class TopUpCardPaymentSlipPresenter(view: TopUpCardPaymentSlipView) : BasePresenter<TopUpCardPaymentSlipView>(view) {

    /** Loads the payer and the slip of the card with that number. */
    fun subscribe(cardNumber: String) {
        view.showLoading()
        val payer = UserRequests.fetchUser(BiConsumer<User?, Throwable?> { user, error ->
            view.hideLoading()
            if (user != null) view.setUser(user) else view.showMessage(error?.let(ApiErrors::reason).orEmpty())
        }, appServiceClient)
        val slip = appServiceClient.retrofit.create(WalletApi::class.java)
            .generatePaymentSlipDraft(TopUpPaymentSlipModelRequest(cardNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ draft -> view.setInstruction(draft.instruction) }, { error -> view.showMessage(ApiErrors.reason(error)) })
        disposable = CompositeDisposable(payer, slip)
    }
}
