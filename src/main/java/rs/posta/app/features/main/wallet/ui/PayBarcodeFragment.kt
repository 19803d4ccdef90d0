/*
 * Shows the barcode payment screen in an in-shop or an online form, chosen by the isPayOnline
 * argument. Creating the view binds the presenter's translations and starts a barcode payment in
 * the PayBarcodePresenter. The presenter reports back through the loading and message callbacks.
 * Copy requests arrive at onCopyText and are passed to PresenterFactory.copyText.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import bindings.PayBarcodeFragmentBinding
import java.util.UUID
import listener.CopyTextListener
import utils.PresenterFactory
import b7.ProgressUtils
import b7.ToastUtils
import wallet.PayBarcodePresenter
import wallet.PayBarcodeView

class PayBarcodeFragment : BaseFragment2<PayBarcodePresenter>(), PayBarcodeView, CopyTextListener {

    lateinit var binding: PayBarcodeFragmentBinding
    override fun createPresenter(): PayBarcodePresenter {
        return PayBarcodePresenter(this)
    }

    override fun showLoading() {
        ProgressUtils.show(binding.progressBar)
    }

    override fun hideLoading() {
        ProgressUtils.hide(binding.progressBar)
    }

    override fun onCopyText(view: View, text: String) {
        PresenterFactory.copyText(view, text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PayBarcodeFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        binding.translate = getPresenter().translate
        binding.payOnlineBar.fragment = this
        // A new random UUID is made on every onCreateView, so a recreated view starts the payment
        // with a different id.
        getPresenter().barcodePayment(UUID.randomUUID().toString())
        // A missing argument counts as false, which keeps the in-shop views and hides the online
        // container.
        if (arguments?.getBoolean("isPayOnline", false) == true){
            binding.payOnlineContainer.visibility = View.VISIBLE
            binding.textView4.visibility = View.GONE
            binding.cardView2.visibility = View.GONE
            binding.tvInShopPayment.visibility = View.GONE
        } else {
            binding.payOnlineContainer.visibility = View.GONE
        }
        binding.amount = ""
        binding.currency = ""
        // The binding's presenter variable holds this fragment, not the PayBarcodePresenter.
        binding.presenter = this
        return binding.root
    }

    override fun onDestroy() {
        getPresenter().dispose()
        super.onDestroy()
    }


    override fun showMessage(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }


}
