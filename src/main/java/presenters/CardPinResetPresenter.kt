/*
 * Sends a card's new PIN and reports the outcome through toasts.
 */
package presenters

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardPinRequest
import rs.posta.app.domain.cards.CardsApi

/** A card's new PIN. */
class CardPinResetPresenter(view: CardPinResetView) : BasePresenter<CardPinResetView>(view) {

    fun setPin(cardNumber: String, pin: String) {
        view.showProgress()
        // The call returns a raw response, so a non-success status is thrown here as HttpException
        // to reach the error branch instead of the success toast.
        disposable = appServiceClient.retrofit.create(CardsApi::class.java).setPin(CardPinRequest(pin), cardNumber)
            .map { if (!it.isSuccessful) throw HttpException(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgress()
                // Translated text first, the string resource when no translation is loaded.
                view.showToast(translateModel?.pin_changed_successful ?: context.getString(R.string.pin_changed_successful))
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
