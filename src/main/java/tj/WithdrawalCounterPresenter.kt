package tj

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.WithdrawalAmount
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/**
 * A withdrawal at the counter: the amount (within the wallet's balance), then the backend's code
 * for it, which the counter reads from the screen.
 */
class WithdrawalCounterPresenter(view: WithdrawalCounterView) : BasePresenter<WithdrawalCounterView>(view) {

    /** A valid amount goes on to the code screen, which asks for the code of that amount. */
    fun confirmAmount(text: String, availableAmount: Float) {
        val t = translateModel
        val amount = runCatching { AmountFormatter.parse(text) }.getOrNull()
        val problem = when {
            text.isBlank() -> t?.amount_required ?: context.getString(R.string.amount_required)
            amount == null || amount <= 0f -> t?.amount_bad_format ?: context.getString(R.string.amount_bad_format)
            amount > availableAmount -> t?.dont_have_enough_funds ?: context.getString(R.string.dont_have_enough_funds)
            else -> null
        }
        if (problem != null) {
            view.showMessage(problem)
            return
        }
        NavHostFragment.findNavController(view as Fragment).navigate(
            R.id.action_withdrawalAmountAtCounterFragment_to_withdrawalCodeAtCounterFragment,
            bundleOf("availableAmount" to amount)
        )
    }

    fun createWithdrawalByCounter(amount: Float) {
        view.showLoading()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .walletWithdrawalAtCounter(WithdrawalAmount(amount))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                view.showCode(response.message)
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
