/*
 * Shows the wallet's available amount and lets the user type the amount to withdraw at the
 * counter. The available amount comes from the "availableAmount" argument. Confirm passes the
 * typed text and that amount to the presenter. The loading and code callbacks do nothing on this
 * screen. The presenter's subscription is disposed when the screen is destroyed.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import utils.AmountFormatter
import b7.ProgressUtils
import b7.ToastUtils
import ed.DisposableUtils
import base.BaseFragment2
import base.BasePresenter
import bindings.WalletWithdrawalAmountAtCounterFragmentBinding
import tj.WithdrawalCounterPresenter
import tj.WithdrawalCounterView

internal class WithdrawalAmountAtCounterFragment : BaseFragment2<WithdrawalCounterPresenter>(), WithdrawalCounterView {

    private var binding: WalletWithdrawalAmountAtCounterFragmentBinding? = null
    /**
     * Set from the arguments in onCreateView and sent with every confirmation; stays 0 when no
     * amount was passed.
     */
    private var availableAmount = DEFAULT_VALUE.toFloat()

    override fun createPresenter(): BasePresenter<*> {
        return WithdrawalCounterPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = WalletWithdrawalAmountAtCounterFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        // Gives the layout the presenter's translated texts, which the header title below also
        // reads.
        binding?.translateModel  = presenter.translateModel

        binding?.mainHeader?.setLifecycleOwner(this)


        arguments?.let {
            // A bundle without the key yields the default, so the balance shows 0.
            availableAmount = it.getFloat("availableAmount", DEFAULT_VALUE.toFloat())
        }

        binding?.setAmount(AmountFormatter.format(availableAmount))
        // Applies the shared amount-input setup to the field before the listeners below are
        // attached.
        ProgressUtils.setupAmountInput(binding!!.amountLayout.etAmount)

        binding!!.mainHeader.setTitle(presenter.translateModel?.withdraw_at_the_counter)

        // Keeps the cursor behind the entered amount when the field gains focus
        binding?.amountLayout?.etAmount?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as? EditText)?.let { it.setSelection(it.text.length) }
            }
        }

        // Confirm goes on to the code of the entered amount, when the wallet holds it
        binding?.btnConfirm?.setOnClickListener {
            presenter.confirmAmount(binding!!.amountLayout.etAmount.text.toString(), availableAmount)
        }

        // The binding was inflated at the top of this method, so root is present here.
        return binding?.root!!
    }

    /**
     * Progress is not shown on this screen, so both loading callbacks are left empty.
     */
    override fun showLoading() {

    }


    override fun onDestroy() {
        // Disposes the presenter's pending work, if there is any, before the base class finishes
        // destruction.
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String?) {
        context?.let { ToastUtils.showToast(it, message) }
    }

    override fun showCode(code: String?) {

    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
