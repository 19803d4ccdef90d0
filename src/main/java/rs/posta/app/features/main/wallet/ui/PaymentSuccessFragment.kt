/*
 * Confirmation screen shown after a payment. It reads a payment slip, a header title and a fee
 * amount from the fragment arguments, and shows the payer, the payee, the amount with its fee and
 * the total. The button's listener is this fragment, and its navigateAfterPayment override picks
 * the nav host and action. Under MainActivity that action leads home; under WelcomeActivity, or
 * any other host, it leads to the secure login screen.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AmountFormatter
import b7.NavigationHelper
import util.NavigationUtils
import base.BaseFragment2
import base.BasePresenter
import bindings.PaymentSuccessFragmentBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.welcome.ui.WelcomeActivity
import presenters.PaymentSuccessPresenter

class PaymentSuccessFragment : BaseFragment2<PaymentSuccessPresenter>() {

    override fun createPresenter(): BasePresenter<*> = PaymentSuccessPresenter(this)

    private lateinit var binding: PaymentSuccessFragmentBinding
    /**
     * Reads the parcelable again on each call, giving null when there are no arguments or no slip
     * under the key.
     */
    private fun getPaymentSlip() = arguments?.getParcelable<PaymentSlipRequestModel>("paymentSlip")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentSuccessFragmentBinding.inflate(inflater, container, false)
        binding.translate = presenter.translateModel
        binding.button.setListener(this)

        if (isAdded && requireActivity() is MainActivity)
            NavigationUtils.navigate(this,requireActivity(), R.id.paymentSuccessFragmentToHome)
        else if (isAdded && requireActivity() is WelcomeActivity)
            NavigationUtils.navigate(this,requireActivity(), R.id.action_paymentSuccessFragment_to_secureLoginFragment)
        bindSlipDetails()
        return binding.root
    }

    private fun bindSlipDetails() {
        binding.headerPayment = arguments?.getString("headerTitle") ?: ""
        // Each missing name or address part becomes an empty line, so the four-line block keeps
        // its shape.
        binding.payingName = "${getPaymentSlip()?.debtorName ?: ""}\n${getPaymentSlip()?.debtorAddress?.addressLine ?: ""}\n${getPaymentSlip()?.debtorAddress?.locality?: ""} \n${getPaymentSlip()?.debtorAddress?.country?: ""}"
        binding.receivingName = "${getPaymentSlip()?.creditorName ?: ""} \n${getPaymentSlip()?.creditorAddress?.addressLine ?: ""}\n${getPaymentSlip()?.creditorAddress?.locality ?: ""}\n${getPaymentSlip()?.creditorAddress?.country ?: ""}"
        // Bundle.getFloat returns 0 for a missing key, so the 0f fallback only applies when there
        // are no arguments. For amount 1000 and fee 50, this reads formatted 1000 RSD plus
        // formatted 50 RSD, then the fee label.
        binding.paymentTag = "${getPaymentSlip()?.instructedAmount?.amount?.let { AmountFormatter.format(it) }} RSD + ${AmountFormatter.format(
            arguments?.getFloat("feeAmount") ?: 0f
        )} RSD (${presenter.translateModel?.transaction_fee}) "
        // The fee is added to the amount before formatting, so 1000 plus 50 shows as formatted
        // 1050 followed by RSD.
        binding.amountTag.text = "${getPaymentSlip()?.instructedAmount?.amount?.let { value ->
            AmountFormatter.format((arguments?.getFloat("feeAmount") ?: 0f) + value)
        }} RSD"
    }

    override fun navigateAfterPayment() {
        // Any activity other than MainActivity is treated as the welcome flow for both the host
        // and the action.
        val navHostId = if (requireActivity() is MainActivity) R.id.mainNavFragment else R.id.welcomeNavHost
        val navigationActionId =
            if(requireActivity() is MainActivity){
                R.id.paymentSuccessFragmentToHome
            }else{
                R.id.action_paymentSuccessFragment_to_secureLoginFragment
            }
        NavigationHelper.findNavController(requireActivity(), navHostId)
            .navigate(navigationActionId, null)
    }



}
