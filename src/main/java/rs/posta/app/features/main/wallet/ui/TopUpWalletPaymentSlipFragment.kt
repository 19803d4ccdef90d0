/*
 * Shows a payment slip for topping up a wallet, using the wallet number passed in the arguments.
 * onCreateView first asks the presenter for the slip and shows progress. It then binds the app
 * service and stores the returned disposable on the presenter, which is what onDestroy later
 * disposes. The slip container starts invisible. showPaymentSlip puts the user into the binding
 * and reveals the container. bindSlipField hands field binding to PresenterFactory.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import b7.ProgressUtils
import utils.PresenterFactory
import b7.ToastUtils
import base.BaseFragment2
import common.ContactPermissionListener
import bindings.FragmentTopUpPaymentSlipBindingImpl
import rs.posta.app.domain.User
import ed.DisposableUtils
import wallet.TopUpPaymentSlipPresenter
import wallet.TopUpPaymentSlipView

class TopUpWalletPaymentSlipFragment : BaseFragment2<TopUpPaymentSlipPresenter>(),
    TopUpPaymentSlipView, ContactPermissionListener {

    override fun createPresenter(): TopUpPaymentSlipPresenter {
        return TopUpPaymentSlipPresenter(this)
    }

    lateinit var binding: FragmentTopUpPaymentSlipBindingImpl

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpPaymentSlipBindingImpl.inflate(
            inflater,
            container,
            false
        )
        binding.model = presenter.translateModel
        binding.mainHeader.setListener(this)

        // A missing walletNumber argument is sent to the presenter as an empty string.
        val phoneNumber = arguments?.getString("walletNumber", "").orEmpty()
        presenter.requestPaymentSlip(phoneNumber)

        // The binding is already assigned at this point, so showProgress can reach the header's
        // progress bar.
        showProgress()
        // This reference is kept on the presenter so that onDestroy can dispose it.
        presenter.disposable = PresenterFactory.bindAppService(this, presenter.appServiceClient)

        binding.paymentSlipLayout.setCallbacks(this)
        // isInvisible keeps the container's layout space, so revealing it later does not shift the
        // rest of the screen.
        binding.paymentSlipLayout.paymentSlipContainer.isInvisible = true

        return binding.root
    }


    override fun onDestroy() {
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun bindSlipField(view: View, text: String?) {
        PresenterFactory.bindField(view, text)
    }

    /**
     * The user is set on the binding before the container becomes visible, so the slip appears
     * already filled.
     */
    override fun showPaymentSlip(user: User) {
        binding.user = user
        binding.paymentSlipLayout.paymentSlipContainer.isVisible = true
    }

    override fun showToast(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }
}
