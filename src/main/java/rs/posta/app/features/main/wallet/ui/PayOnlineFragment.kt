/*
 * Screen for paying online. It inflates its layout, gives the binding the presenter's translation
 * model and initialises the presenter. It then fills the header title and info text from that
 * model. The fragment is the presenter's view, so the presenter drives the progress and toast
 * callbacks, and the presenter's disposable is disposed when the fragment is destroyed.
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
import bindings.FragmentTopUpAtCounterBinding
import presenters.PayOnlinePresenter
import presenters.PayOnlineView
import ed.DisposableUtils

class PayOnlineFragment : BaseFragment2<PayOnlinePresenter>(), PayOnlineView {

    override fun createPresenter(): BasePresenter<*> {
        return PayOnlinePresenter(this)
    }

    private lateinit var binding: FragmentTopUpAtCounterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentTopUpAtCounterBinding.inflate(inflater, container, false)
        binding.translate = presenter.translateModel

        presenter.init()

        binding.mainHeader.setTitle(
            presenter.translateModel?.pay_online
        )
        binding.mainHeader.setListener(this)

        binding.onlineInfoDescription.text =
            presenter.translateModel?.online_info_title_description

        return binding.root
    }


    /**
     * Uses the lateinit binding, so a call before onCreateView has assigned it throws.
     */
    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showToast(message: String?) {
        // Does nothing when the fragment is not attached to a context.
        context?.let { ToastUtils.show(it, message) }
    }

    override fun onDestroy() {
        // The presenter's disposable, if set, is disposed before the base class tears down.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }
}
