/*
 * Shows a scanned payment slip, passed in the arguments under "paymentSlip", on a details screen
 * before payment. onCreateView binds the slip, its formatted amount and the presenter's
 * translations to the layout, picks which reference to display and locks the input fields. The
 * presenter reports back through showLoading, hideLoading and showError, and its disposable is
 * disposed when the fragment is destroyed.
 */
package rs.posta.app.features.main.qrcode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import bindings.PayQrcodeDetailsBinding
import presentation.QrCodeScannerDetailsResultPresenter
import presentation.QrCodeScannerDetailsResultView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import rs.posta.app.features.main.container.ui.MainActivity
import utils.AmountFormatter
import utils.formatAmountInput
import utils.hideProgress
import utils.showProgress
import utils.showToast

class QrCodeScannerDetailsResultFragment: BaseFragment2<QrCodeScannerDetailsResultPresenter>(),QrCodeScannerDetailsResultView {
    private lateinit var binding: PayQrcodeDetailsBinding
    private var paymentSlip : PaymentSlipRequestModel? = null
    private var amount: Float = 0f

    /**
     * Unparcels the slip again on each call, so every call below reads the arguments afresh; the
     * result is null when there are no arguments or no such key.
     */
    private fun getPaymentSlip(): PaymentSlipRequestModel? = arguments?.getParcelable("paymentSlip")

    /**
     * Runs the base back navigation twice for each back press, while onCancel runs it only once.
     */
    override fun onNavigateBack() {
        super.onNavigateBack()
        super.onNavigateBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PayQrcodeDetailsBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel

        if (savedInstanceState == null) {
            presenter
        }

        binding.paymentSlip = getPaymentSlip()
        // Null when the slip, its instructed amount or the amount itself is missing; otherwise the
        // amount goes through AmountFormatter.
        binding.amount = getPaymentSlip()?.instructedAmount?.amount?.let { AmountFormatter.format(it) }

        binding.handler = this
        binding.mainHeader.handler = this

        // Navigation uses the main host inside MainActivity and the welcome host under any other
        // activity.
        val navHost = if (requireActivity() is MainActivity) R.id.mainNavFragment else R.id.welcomeNavHost
        setupNavigation(requireActivity(), navHost)
        binding.mainHeader.ivNavigateBack.visibility = View.VISIBLE
        val endToEndId = getPaymentSlip()?.endToEndId ?: ""
        val creditorReference = getPaymentSlip()?.creditorReference ?: ""

        binding.qrCodePaymentDetails.tvPurposeCode.text = getPaymentSlip()?.purposeCode
        // endToEndId takes precedence. With endToEndId "A" and creditorReference "B", the field
        // shows "A" under the payment-reference label, and "B" shows only when endToEndId is
        // empty. With both empty, the field keeps its layout text.
        when {
            endToEndId.isNotEmpty()->{
                binding.qrCodePaymentDetails.tvReferenceLabel.text= presenter.translateModel?.reference_of_payment ?: getString(R.string.reference_of_payment)
                binding.qrCodePaymentDetails.etReference.setText(endToEndId)
            }
            creditorReference.isNotEmpty() -> {
                binding.qrCodePaymentDetails.etReference.setText(creditorReference)
            }
        }
        val paymentServiceKind = getPaymentSlip()?.paymentServiceKind ?: ""
        if (paymentServiceKind == "pos-payment" || paymentServiceKind == "e-commerce-payment") {
            binding.qrCodePaymentDetails.etPayer.isEnabled = false
            binding.qrCodePaymentDetails.etReference.isEnabled = false
            binding.qrCodePaymentDetails.currencyInput.etAmount.isEnabled = false
            binding.qrCodePaymentDetails.etRecipient.isEnabled = false
        }
        binding.qrCodePaymentDetails.currencyInput.etAmount.formatAmountInput()

        // Payer, reference and recipient are locked for every kind of slip, so the amount input
        // stays editable for all kinds except pos-payment and e-commerce-payment.
        binding.qrCodePaymentDetails.etRecipient.isEnabled = false
        binding.qrCodePaymentDetails.etPayer.isEnabled = false
        binding.qrCodePaymentDetails.etReference.isEnabled = false

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposable?.dispose()
    }

    companion object {
        private const val defaultValue = 0
    }

    override fun showLoading() {
        binding.mainHeader.progressBar.showProgress()
    }

    override fun hideLoading() {
        binding.mainHeader.progressBar.hideProgress()
    }

    override fun onCancel() {
        super.onNavigateBack()
    }

    override fun showError(message: String) {
        context?.showToast(message)
    }

    override fun createPresenter() = QrCodeScannerDetailsResultPresenter(this)

}
