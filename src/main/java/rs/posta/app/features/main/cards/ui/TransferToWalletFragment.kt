/*
 * Shows the card passed in the arguments and lets the user move money from it to the wallet.
 * Creating the view fetches the user when the presenter holds no customer number, then loads
 * wallet data behind a progress bar, mapping it through TransferWalletDataOperator before the
 * callbacks reach the presenter. Any earlier wallet subscription is disposed before a new one is
 * stored, and the current one is disposed in onDestroyView. The transfer button delegates to
 * doTransfer, and the presenter answers through the loading and message methods.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.hide
import b7.show
import b7.toast
import bj.IdConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import bj.TransferToWalletPresenter
import bj.TransferToWalletView
import bj.WalletDataCallback
import bj.TransferWalletDataOperator
import base.BaseFragment2
import base.BasePresenter
import common.ContactPermissionListener
import bindings.TransferToWalletFragmentBinding
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.Card
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.domain.wallet.WalletModel
import utils.PresenterFactory
import utils.UserRequests

class TransferToWalletFragment :
    BaseFragment2<TransferToWalletPresenter>(), TransferToWalletView, ContactPermissionListener {
    override fun createPresenter(): BasePresenter<*> = TransferToWalletPresenter(this)

    var walletModel: WalletModel? = null
    lateinit var binding: TransferToWalletFragmentBinding
    private var walletDisposable: Disposable? = null

    /**
     * Re-read from the arguments each time; null if the arguments or the cardBundle entry are
     * missing.
     */
    val card: Card?
        get() = arguments?.getParcelable("cardBundle")

    override fun saveCustomerNumber(user: User) {
        presenter.saveCustomerNumber(user.customerNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransferToWalletFragmentBinding.inflate(inflater, container, false)

        binding.translateModel = presenter.translateModel

        binding.mainHeader.setView(this)

        presenter.apply {
            // The fetch is skipped whenever a customer number is already known; a fetched user
            // comes back through saveCustomerNumber.
            if (customerNumber().isEmpty()) UserRequests.fetchUser(userCallback, appServiceClient)

            binding.card = card
            view.showLoading()
            // A recreated view runs onCreateView again, so the previous request is cancelled
            // before the field is overwritten and cannot deliver into the new binding; the label
            // makes the fragment's field the target inside the presenter's apply block.
            this@TransferToWalletFragment.walletDisposable?.dispose()
            // The network call runs on the io scheduler; mapping and both consumers run on the
            // main thread because they come after observeOn.
            this@TransferToWalletFragment.walletDisposable = appServiceClient.retrofit.create(WalletApi::class.java).getWalletData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(TransferWalletDataOperator(this, 0))
                .subscribe(
                    IdConsumer(8, WalletDataCallback(this, 0)),
                    IdConsumer(9, WalletDataCallback(this, 1))
                )
        }
        binding.btnTransfer.setOnClickListener {
            // The transfer itself is carried out by the presenter.
            presenter.doTransfer()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so no wallet result arrives after the view hierarchy is torn down.
        walletDisposable?.dispose()
        walletDisposable = null
        super.onDestroyView()
    }

    override fun bindSlipField(view: View, text: String?) {
        PresenterFactory.bindField(view, text)
    }

    override fun showLoading() {
        binding.mainHeader.progressBar.show()
    }

    override fun hideLoading() {
        binding.mainHeader.progressBar.hide()
        // Enables the transfer button whenever loading finishes, including after an error reported
        // by the presenter.
        binding.btnTransfer.isEnabled = true
    }

    override fun showMessage(message: String?) {
        context?.run { toast(message) }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
