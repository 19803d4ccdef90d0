/*
 * Shows the card passed in the arguments and lets the user top it up from the wallet. When the
 * view is created it asks for the user only if the presenter has no customer number, starts the
 * wallet data request behind a loading indicator, and fills in the card's number and synonym; the
 * button then hands off to the presenter's topUp. The subscription is kept in walletDisposable and
 * disposed in onDestroyView, so no wallet result reaches views that are gone. The presenter
 * reports back through showLoading, hideLoading and showMessage.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.formatCardNumber
import b7.hide
import b7.obfuscate
import b7.show
import b7.toast
import bj.IdConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import bj.TopUpFromWalletPresenter
import bj.TopUpFromWalletView
import bj.WalletDataCallback
import bj.WalletDataOperator
import base.BaseFragment2
import base.BasePresenter
import common.ContactPermissionListener
import bindings.TopUpFromWalletFragmentBinding
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.Card
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.domain.wallet.WalletModel
import utils.PresenterFactory
import utils.UserRequests

class TopUpFromWalletFragment : BaseFragment2<TopUpFromWalletPresenter>(), TopUpFromWalletView,
    ContactPermissionListener {
    override fun createPresenter(): BasePresenter<*> = TopUpFromWalletPresenter(this)

    var walletModel: WalletModel? = null
    private var walletDisposable: Disposable? = null
    lateinit var binding: TopUpFromWalletFragmentBinding

    /**
     * Read from the arguments on every access, so it is null when there are no arguments or
     * nothing is stored under cardBundle.
     */
    val card: Card?
        get() = arguments?.getParcelable("cardBundle")

    /**
     * Passes a fetched user's customer number to the presenter; onCreateView only starts that
     * fetch when customerNumber() is empty.
     */
    override fun saveCustomerNumber(user: User) {
        presenter.saveCustomerNumber(user.customerNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopUpFromWalletFragmentBinding.inflate(inflater, container, false)

        binding.translateModel = presenter.translateModel

        binding.mainHeader.setView(this)

        presenter.apply {
            if (customerNumber().isEmpty()) UserRequests.fetchUser(userCallback, appServiceClient)

            binding.card = card
            view.showLoading()
            // subscribeOn puts the request on the io scheduler wherever it sits in the chain,
            // while observeOn makes the map step and both consumers run on the main thread; the
            // first consumer receives mapped results, the second any error.
            walletDisposable = appServiceClient.retrofit.create(WalletApi::class.java).getWalletData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(WalletDataOperator(this, 0))
                .subscribe(IdConsumer(5, WalletDataCallback(this, 0)), IdConsumer(6, WalletDataCallback(this, 1)))
        }
        // Each link is null-safe, so a missing card, secret data or number leaves the text null
        // instead of throwing.
        binding.cardInfo.tvCardNumber.text = card?.secretData?.cardNumber?.obfuscate()?.formatCardNumber()
        binding.cardInfo.tvSynonym.text = card?.cardSynonym
        binding.btnTopUp.setOnClickListener {
            presenter.topUp()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Disposed before super so a late wallet response cannot reach the destroyed binding;
        // clearing the field drops the finished subscription.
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
        // Ends loading by hiding the progress bar and enabling the top-up button; showLoading
        // never disables it.
        binding.mainHeader.progressBar.hide()
        binding.btnTopUp.isEnabled = true
    }

    override fun showMessage(message: String?) {
        // Does nothing once the fragment is detached and has no context.
        context?.run { toast(message) }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
