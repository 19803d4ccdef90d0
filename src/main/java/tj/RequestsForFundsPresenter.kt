/*
 * Runs the requests-for-funds screens' calls: loading a tab's list, accepting a request after a
 * fee confirmation, and denying one. Every call shows progress first and hides it on both
 * outcomes. Errors become toasts through ApiErrors. After a successful answer, the received list
 * is loaded again, so the answered request's new state is fetched.
 */
package tj

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.RequestsForFundsType
import rs.posta.app.domain.wallet.RequestForFundsModel
import rs.posta.app.domain.wallet.TransactionFeeRequestModel
import rs.posta.app.domain.wallet.TransferByRequest
import rs.posta.app.domain.wallet.WalletApi
import retrofit2.HttpException
import utils.AmountFormatter

/**
 * The requests for funds: the screen's model (its texts), and for each tab its list, where a
 * received request is accepted (paying it with its fee, once confirmed) or denied.
 */
class RequestsForFundsPresenter(view: Fragment) : BasePresenter<Fragment>(view) {

    /**
     * Returns the presenter itself, for the screen's layout binding.
     */
    fun getModel() = this

    /**
     * The view is cast to RequestsForFundsView on each use, so the fragment passed in must
     * implement it.
     */
    private val list get() = view as RequestsForFundsView

    /**
     * A new WalletApi service is created on each access.
     */
    private val api get() = appServiceClient.retrofit.create(WalletApi::class.java)

    fun loadRequests(type: RequestsForFundsType) {
        list.showProgress()
        // Assigning disposable replaces the previous subscription reference, including one started
        // by answer.
        disposable = api.getRequestsForFunds(type.type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requests ->
                list.hideProgress()
                list.showRequests(requests)
            }, { error ->
                list.hideProgress()
                list.showToast(ApiErrors.reason(error))
            })
    }

    fun accept(request: RequestForFundsModel) {
        val t = translateModel
        list.showProgress()
        // Accepting first fetches the fee for this request. Nothing is paid until the dialog's
        // positive button is pressed.
        disposable = api.checkTransactionFeeByRequest(TransactionFeeRequestModel(request.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fee ->
                list.hideProgress()
                val feeLabel = t?.transaction_fee ?: context.getString(R.string.transaction_fee)
                val totalLabel = t?.total_amount ?: context.getString(R.string.total_amount)
                // The dialog shows the fee, taken as 0 when null, and the total, both in RSD.
                // Cancel just closes it.
                AlertDialog.Builder(context)
                    .setMessage("$feeLabel: ${AmountFormatter.format(fee.feeAmount ?: 0f)} RSD\n" +
                            "$totalLabel: ${AmountFormatter.format(fee.totalAmount)} RSD")
                    .setNegativeButton(t?.cancel ?: context.getString(R.string.cancel), null)
                    .setPositiveButton(t?.transaction_fee_dialog_accept_action
                        ?: context.getString(R.string.transaction_fee_dialog_accept_action)) { _, _ -> answer(request, true) }
                    .show()
            }, { error ->
                list.hideProgress()
                list.showToast(ApiErrors.reason(error))
            })
    }

    /**
     * Denying skips the fee check and the dialog.
     */
    fun deny(request: RequestForFundsModel) = answer(request, false)

    private fun answer(request: RequestForFundsModel, accept: Boolean) {
        list.showProgress()
        // The first argument tells the server whether the request is accepted or denied.
        disposable = api.p2pTransferByRequest(TransferByRequest(accept, request.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                list.hideProgress()
                // A non-2xx reply arrives as an unsuccessful Response rather than an error. It is
                // wrapped in an HttpException so ApiErrors can give its reason.
                if (response.isSuccessful) {
                    list.showToast(response.body()?.message)
                    // The received tab is reloaded whichever tab the answer came from.
                    loadRequests(RequestsForFundsType.REQUESTS_RECEIVED)
                } else {
                    list.showToast(ApiErrors.reason(HttpException(response)))
                }
            }, { error ->
                list.hideProgress()
                list.showToast(ApiErrors.reason(error))
            })
    }
}
