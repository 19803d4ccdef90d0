/*
 * Drives the plastic-card order screen. subscribe loads the user to fill the form.
 * calculateOrderCardPrice sends the order request, and its check_only flag decides whether the
 * reply is a price for the payment dialog or a finished order. Each call shows loading first and
 * hides it on success and on failure. The latest call's subscription is the one held in
 * disposable.
 */
package bj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.CardsApi
import rs.posta.app.domain.cards.OrderCardModelRequest
import utils.UserRequests

/**
 * A plastic card to the user's address: the user, the price of the order (check_only), then the
 * order itself.
 */
class OrderPlasticCardPresenter(view: OrderPlasticCardView) : BasePresenter<OrderPlasticCardView>(view) {

    fun subscribe() {
        view.showLoading()
        disposable = UserRequests.fetchUser(BiConsumer<User?, Throwable?> { user, error ->
            view.hideLoading()
            // With neither a user nor an error, the message falls back to empty text.
            if (user != null) view.setUser(user) else view.showMessage(error?.let(ApiErrors::reason).orEmpty())
        }, appServiceClient)
    }

    fun calculateOrderCardPrice(request: OrderCardModelRequest?) {
        // A null request does nothing, not even show the loading indicator.
        request ?: return
        view.showLoading()
        // The request runs on the io scheduler, and the reply is handled on the main thread
        // because the view is touched there.
        disposable = appServiceClient.retrofit.create(CardsApi::class.java).orderCard(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                if (request.check_only) {
                    // A reply without an amount shows as 0.
                    view.showPaymentDialog(response.amount ?: 0f)
                } else {
                    view.showMessage(response.message.orEmpty())
                    view.onCardOrdered()
                }
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
