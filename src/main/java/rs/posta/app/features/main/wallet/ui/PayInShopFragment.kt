/*
 * Shows the pay-in-shop screen, whose total the PayInShopPresenter fills in. Creating the view
 * binds the presenter's amount, starts the presenter with startApp and sets up the header with a
 * fixed title. The presenter then drives the header spinner and the total through showLoading,
 * hideLoading and setTotal.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import bindings.PayInShopFragmentBinding
import b7.ProgressUtils
import b7.ToastUtils
import wallet.PayInShopPresenter
import wallet.PayInShopView

class PayInShopFragment : BaseFragment2<PayInShopPresenter>(), PayInShopView {

    lateinit var binding: PayInShopFragmentBinding
    override fun createPresenter(): PayInShopPresenter {
        return PayInShopPresenter(this)
    }

    override fun showLoading() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideLoading() {
        // This uses makeInvisible, while hideLoading in the other fragments calls
        // ProgressUtils.hide.
        ProgressUtils.makeInvisible(binding.mainHeader.progressBar)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PayInShopFragmentBinding.inflate(inflater, container, false)
        // The amount is bound before startApp is called.
        binding.amount = getPresenter().amount
        getPresenter().startApp()
        binding.mainHeader.setTitle("Plati u prodavnici")
        binding.mainHeader.fragment = this
        return binding.root
    }

    override fun showMessage(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun onDestroy() {
        getPresenter().dispose()
        super.onDestroy()
    }

    /**
     * This writes straight to the view, so the binding must already be inflated when the presenter
     * calls it.
     */
    override fun setTotal(amount: String) {
        binding.content.tvTotal.text = amount
    }


}
