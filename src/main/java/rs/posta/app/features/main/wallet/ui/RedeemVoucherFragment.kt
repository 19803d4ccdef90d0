/*
 * Wallet screen for redeeming a voucher. It only wires the layout to the translation model, the
 * header and this fragment. The work is left to the presenter, which reports back through the
 * progress and toast callbacks.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseFragment2
import base.BasePresenter
import ed.DisposableUtils
import bindings.RedeemVoucherWalletFragmentBinding
import presenters.RedeemVoucherPresenter
import presenters.RedeemVoucherView

class RedeemVoucherFragment : BaseFragment2<RedeemVoucherPresenter>(), RedeemVoucherView {


    private lateinit var binding: RedeemVoucherWalletFragmentBinding

    override fun createPresenter(): BasePresenter<*> {
        return RedeemVoucherPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RedeemVoucherWalletFragmentBinding.inflate(inflater, container, false)
        binding.translate=presenter.translateModel

        binding.mainHeader.setListener(this)
        // Exposes this fragment to the layout's binding expressions, so the layout's views can
        // call into it.
        binding.main = this
        return binding.root
    }

    override fun showProgress() {
        // Progress shows in the header's bar, and the binding must already be set by onCreateView.
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showToast(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun onDestroy() {
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }


}
