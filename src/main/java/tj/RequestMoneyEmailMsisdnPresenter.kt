/*
 * Checks a money request's inputs and, when they pass, posts it to the wallet API as a p2p
 * request. Progress is hidden on both outcomes. On success the view shows the server's message and
 * leaves the screen.
 */
package tj

import androidx.fragment.app.Fragment
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.RequestForFundsModelRequestModel
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/**
 * A request for money to another wallet's user, named by phone number or e-mail, with an amount
 * and a message. The screen's layout binds this presenter as its model (texts and the request).
 */
class RequestMoneyEmailMsisdnPresenter(view: PriceCalculatorState) : BasePresenter<PriceCalculatorState>(view) {

    /**
     * Returns the presenter itself, for the layout binding.
     */
    fun getModel() = this

    fun requestMoney(recipient: String, amountText: String, message: String) {
        val t = translateModel
        // Any parse failure gives null and is reported below as a bad format, not thrown.
        val amount = runCatching { AmountFormatter.parse(amountText) }.getOrNull()
        // Checks run in order and only the first problem is shown. With both the recipient and the
        // amount blank, only the recipient message appears.
        val problem = when {
            recipient.isBlank() -> t?.msisdn_required ?: context.getString(R.string.msisdn_required)
            amountText.isBlank() -> t?.amount_required ?: context.getString(R.string.amount_required)
            // "0" or a negative amount counts as a bad format, the same as text that cannot be
            // parsed.
            amount == null || amount <= 0f -> t?.amount_bad_format ?: context.getString(R.string.amount_bad_format)
            else -> null
        }
        if (problem != null) {
            view.showToast(problem)
            return
        }
        val identifier = recipient.trim()
        view.showProgress()
        // amount is non-null here, because a null amount returns above. An identifier with '@' is
        // sent as "email", anything else as "msisdn".
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .requestForFunds(RequestForFundsModelRequestModel(amount!!, if (identifier.contains('@')) "email" else "msisdn",
                identifier, "p2p", message.trim()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showToast(response.message.orEmpty())
                // The view is cast to a Fragment so its navigation controller can pop this screen
                // after success.
                NavHostFragment.findNavController(view as Fragment).popBackStack()
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
