/*
 * Loads the bill list, pays one bill, and opens the invoice issuers page. After a successful
 * payment the list is loaded again from the server, so the server's answer decides which bills
 * leave the list.
 */
package presenters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PostpaidBillItem
import rs.posta.app.domain.wallet.WalletApi

/**
 * The user's unpaid bills; a paid one leaves the list. New bills come from invoice issuers the
 * user adds on the issuers' web page.
 */
class PostpaidBillsPresenter(view: PostpaidBillsView) : BasePresenter<PostpaidBillsView>(view) {

    /**
     * A getter, so each use builds a new WalletApi from the retrofit instance.
     */
    private val api get() = appServiceClient.retrofit.create(WalletApi::class.java)

    fun loadPostpaidBills() {
        view.showProgress()
        disposable = api.getBills()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bills ->
                view.hideProgress()
                view.showBills(bills)
            }, { error ->
                view.hideProgress()
                // An error leaves the shown list as it was.
                view.showToast(ApiErrors.reason(error))
            })
    }

    fun payBill(bill: PostpaidBillItem) {
        view.showProgress()
        disposable = api.payBill(bill)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showToast(response.message)
                // The reload starts a new request whose subscription replaces disposable.
                loadPostpaidBills()
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }

    fun openInvoiceIssuers() {
        // The page gets the stored token and language, empty and sr_RS when unset, plus its
        // translated title.
        NavHostFragment.findNavController(view as Fragment).navigate(
            R.id.action_postpaidBillsFragment_to_addInvoiceIssuerFragment, bundleOf(
                "token" to prefs.getString("token", ""), "lang" to prefs.getString("lang", "sr_RS"),
                "title" to (translateModel?.invoice_issuers ?: context.getString(R.string.invoice_issuers))
            )
        )
    }
}
