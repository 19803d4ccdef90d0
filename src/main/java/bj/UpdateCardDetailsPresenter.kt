/*
 * Saves a card's synonym and reports the outcome to the view as a message.
 */
package bj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardSynonym
import rs.posta.app.domain.cards.CardsApi

/** A card's settings: its synonym. */
class UpdateCardDetailsPresenter(view: UpdateCardDetailsView) : BasePresenter<UpdateCardDetailsView>(view) {

    fun saveSynonym(cardAccount: String, synonym: String) {
        view.showLoading()
        // The map step turns an unsuccessful HTTP response into an HttpException, so that it
        // reaches the error branch instead of the success branch. The response body is not used
        // after this check.
        disposable = appServiceClient.retrofit.create(CardsApi::class.java).addCardSynonym(CardSynonym(cardAccount, synonym))
            .map { if (!it.isSuccessful) throw HttpException(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideLoading()
                // The translated success text is used first. The bundled string is the fallback
                // when no translation is loaded.
                view.showMessage(translateModel?.card_synonym_updated_successful
                    ?: context.getString(R.string.card_synonym_updated_successful))
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
