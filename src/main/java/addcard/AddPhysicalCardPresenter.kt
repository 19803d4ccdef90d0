/*
 * Sends the typed card number and expiry to the cards backend's link call on the io scheduler,
 * with an empty CVV2 and the stored ExternalDeviceId. On success it shows a toast (translated when
 * available) and navigates back. On failure it shows the reason that ApiErrors reads from the
 * error. Progress is shown for the whole call and hidden on either outcome.
 */
package addcard

import api.ApiErrors
import b7.ToastUtils
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardData
import rs.posta.app.domain.cards.CardsApi
import rs.posta.app.domain.cards.LinkCardRequest
import rs.posta.app.features.main.cards.ui.AddPhysicalCardFragment

/** Links a physical card (its number and expiry) to this device; then back to the cards. */
class AddPhysicalCardPresenter(view: AddPhysicalCardFragment) : BasePresenter<AddPhysicalCardFragment>(view) {

    fun linkCard(cardNumber: String, expiryDate: String) {
        view.showProgress()
        // The screen asks for no CVV2
        val card = CardData(cardNumber, "", expiryDate)
        // A missing ExternalDeviceId is sent as an empty string, not null.
        disposable = appServiceClient.retrofit.create(CardsApi::class.java)
            .linkCard(LinkCardRequest(card, prefs.getString("ExternalDeviceId", "").orEmpty()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgress()
                ToastUtils.showToast(context, translateModel?.add_physical_card_success
                    ?: context.getString(R.string.add_physical_card_success))
                view.navigateBack()
            }, { error ->
                view.hideProgress()
                view.showError(ApiErrors.reason(error))
            })
    }
}
