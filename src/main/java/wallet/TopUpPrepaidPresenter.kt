/*
 * Checks a prepaid phone top-up on the device, then sends it to the wallet API and leaves the
 * screen on success. onAmountFocusChanged warns early when the amount field is left with a value
 * outside MIN_AMOUNT..MAX_AMOUNT. topUp runs the full checks in a fixed order and shows only the
 * first failure as a toast. Messages come from the loaded translations, or from the app's string
 * resources when a translation is missing.
 */
package wallet

import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.TopUpPrepaidRequest
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.features.main.wallet.ui.TopUpPrepaidFragment
import utils.AmountFormatter

/**
 * A prepaid phone's top-up from the wallet, within the operator's limits and the wallet's balance.
 */
class TopUpPrepaidPresenter(view: TopUpPrepaidFragment) : BasePresenter<TopUpPrepaidFragment>(view) {

    /** Leaving the amount says at once when it is out of the limits. */
    fun onAmountFocusChanged(hasFocus: Boolean, text: String) {
        // Text that does not parse gives null, so no warning appears here; topUp reports the bad
        // format later.
        val amount = runCatching { AmountFormatter.parse(text) }.getOrNull()
        // Only on losing focus, and the range is inclusive: 50 or 6000 warn, while 100 and 5000
        // pass.
        if (!hasFocus && amount != null && amount !in MIN_AMOUNT..MAX_AMOUNT) view.showToast(limits())
    }

    fun topUp(phone: String, amountText: String) {
        val t = translateModel
        val amount = runCatching { AmountFormatter.parse(amountText) }.getOrNull()
        // The first match wins, in this order: blank phone, blank amount, bad format, out of
        // limits, more than view.availableAmount. For example, 200 with 150 available passes the
        // limits and fails on funds.
        val problem = when {
            phone.isBlank() -> t?.msisdn_required ?: context.getString(R.string.msisdn_required)
            amountText.isBlank() -> t?.amount_required ?: context.getString(R.string.amount_required)
            amount == null -> t?.amount_bad_format ?: context.getString(R.string.amount_bad_format)
            amount !in MIN_AMOUNT..MAX_AMOUNT -> limits()
            // amount is non-null here, because the null case is tested first.
            amount > view.availableAmount -> t?.dont_have_enough_funds ?: context.getString(R.string.dont_have_enough_funds)
            else -> null
        }
        if (problem != null) {
            view.showToast(problem)
            return
        }
        view.showProgress()
        // amount!! holds, because every null amount has already returned above.
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .topUpPrepaid(TopUpPrepaidRequest(phone.trim(), amount!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showToast(response.message)
                // On success the server's message is shown and the screen is popped. On error the
                // screen stays for another try.
                NavHostFragment.findNavController(view).popBackStack()
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }

    /**
     * The limits message, shared by the focus check and topUp.
     */
    private fun limits() = translateModel?.min_max_amount_prepaid_topup ?: context.getString(R.string.min_max_amount_prepaid_topup)

    companion object {
        // Inclusive bounds for the parsed amount.
        const val MIN_AMOUNT = 100f
        const val MAX_AMOUNT = 5000f
    }
}
