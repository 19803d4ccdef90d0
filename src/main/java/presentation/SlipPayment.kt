/*
 * Two-step payment shared by presenters: a fee check, a confirmation dialog, then the payment.
 * Both requests go through the same WalletApi instance and differ only in the slip's info value;
 * each step sends a copy, so the caller's slip is not changed. loading brackets each request, and
 * error gets the failure's reason.
 */
package presentation

import android.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/** The slip's info when it asks for its fee, and when it is paid (both go to the same address). */
const val SLIP_FEE_CHECK = 0
const val SLIP_PAYMENT = 1

/**
 * Pays a payment slip from the wallet: the backend's fee for it first, which the user confirms,
 * then the payment, and then the success screen (successAction) with the slip, its title and fee.
 */
internal fun BasePresenter<*>.payWithFee(
    slip: PaymentSlipRequestModel, headerTitle: String, successAction: Int,
    loading: (Boolean) -> Unit, error: (String) -> Unit
) {
    // The presenter's view must be a Fragment attached to a context, or the cast or requireContext
    // throws.
    val fragment = view as Fragment
    val context = fragment.requireContext()
    val t = translateModel
    val api = appServiceClient.retrofit.create(WalletApi::class.java)
    loading(true)
    // The payment's subscription later overwrites disposable, so it holds whichever request ran
    // last.
    disposable = api.checkTransactionFeeByPayment(slip.copy(info = SLIP_FEE_CHECK))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ fee ->
            loading(false)
            val feeLabel = t?.transaction_fee ?: context.getString(R.string.transaction_fee)
            val totalLabel = t?.total_amount ?: context.getString(R.string.total_amount)
            // A missing fee is shown and passed on as 0; Cancel only closes the dialog, so no
            // payment is sent.
            AlertDialog.Builder(context)
                .setMessage("$feeLabel: ${AmountFormatter.format(fee.feeAmount ?: 0f)} RSD\n" +
                        "$totalLabel: ${AmountFormatter.format(fee.totalAmount)} RSD")
                .setNegativeButton(t?.cancel ?: context.getString(R.string.cancel), null)
                .setPositiveButton(t?.transaction_fee_dialog_accept_action
                    ?: context.getString(R.string.transaction_fee_dialog_accept_action)) { _, _ ->
                    val paid = slip.copy(info = SLIP_PAYMENT)
                    loading(true)
                    disposable = api.payment(paid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading(false)
                            // The success screen gets the very slip that was paid, with info set
                            // to SLIP_PAYMENT.
                            NavHostFragment.findNavController(fragment).navigate(successAction, bundleOf(
                                "paymentSlip" to paid, "headerTitle" to headerTitle, "feeAmount" to (fee.feeAmount ?: 0f)))
                        }, { failure ->
                            loading(false)
                            error(ApiErrors.reason(failure))
                        })
                }
                .show()
        }, { failure ->
            loading(false)
            // A failed fee check ends the flow before any dialog appears.
            error(ApiErrors.reason(failure))
        })
}
