/*
 * Shows a top-up payment slip for the card passed in the arguments. onCreateView subscribes the
 * presenter with that card's number and keeps the slip container invisible. setUser fills in the
 * payer and only then reveals the container, while setInstruction passes its Instruction to the
 * slip layout. The fragment passes itself to the layout's setCallbacks, and field binding goes
 * through PresenterFactory.bindField.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.PresenterFactory
import b7.ProgressUtils
import b7.ToastUtils
import bj.TopUpCardPaymentSlipPresenter
import bj.TopUpCardPaymentSlipView
import ed.DisposableUtils
import base.BaseFragment2
import base.BasePresenter
import common.ContactPermissionListener
import bindings.TopUpCardPaymentSlipFragmentBinding
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.Card
import rs.posta.app.domain.wallet.Instruction

/**
 * Shows a payment slip for topping up the card passed in "cardBundle": the user as payer, the
 * backend's slip for the card.
 */
class TopUpCardPaymentSlipFragment : BaseFragment2<TopUpCardPaymentSlipPresenter>(),
    TopUpCardPaymentSlipView,
    ContactPermissionListener {

    private lateinit var binding: TopUpCardPaymentSlipFragmentBinding

    override fun createPresenter(): BasePresenter<*> {
        return TopUpCardPaymentSlipPresenter(
            this
        )
    }

    /**
     * Null when there are no arguments or no "cardBundle" parcelable.
     */
    private fun getCard(): Card? {
        return arguments?.getParcelable("cardBundle")
    }


    override fun bindSlipField(view: View, text: String?) {
        PresenterFactory.bindField(view, text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TopUpCardPaymentSlipFragmentBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel
        binding.mainHeader.lifecycleOwner = this
        // A missing card or card number subscribes with an empty string rather than null.
        presenter.subscribe(getCard()?.secretData?.cardNumber ?: "")
        binding.paymentSlipLayout.lifecycleOwner = this
        binding.paymentSlipLayout.setCallbacks(this)
        // Kept invisible until setUser supplies the payer, so the slip is not shown without the
        // user's data.
        binding.paymentSlipLayout.paymentSlipContainer.visibility = View.INVISIBLE
        return binding.root


    }

    override fun showMessage(message: String) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun showLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.show(progressBar)
    }

    override fun hideLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.hide(progressBar)
    }

    override fun setUser(user: User) {
        binding.user = user
        binding.paymentSlipLayout.paymentSlipContainer.visibility = View.VISIBLE
    }

    override fun setInstruction(instruction: Instruction) {
        binding.paymentSlipLayout.setInstruction(instruction)
    }


    /**
     * Releases the presenter's subscription before the base class tears down.
     */
    override fun onDestroy() {
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }
}
