package bj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.functions.BiConsumer
import rs.posta.app.domain.User
import utils.UserRequests

/** The slip that tops up a card: the user, as its payer. */
class TopUpCardPaymentSlipPresenter(view: TopUpCardPaymentSlipView) : BasePresenter<TopUpCardPaymentSlipView>(view) {

    /** Loads the payer of the slip of the card with that number. */
    fun subscribe(cardNumber: String) {
        view.showLoading()
        disposable = UserRequests.fetchUser(BiConsumer<User?, Throwable?> { user, error ->
            view.hideLoading()
            if (user != null) view.setUser(user) else view.showMessage(error?.let(ApiErrors::reason).orEmpty())
        }, appServiceClient)
    }
}
