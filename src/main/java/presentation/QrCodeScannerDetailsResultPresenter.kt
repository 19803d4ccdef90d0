package presentation

import base.BasePresenter
import bindings.PaymentSlipDetailsLayoutBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.InstructedAmount
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import utils.AmountFormatter

/**
 * The reviewed slip of a QR code, paid with its fee (at the amount the form shows, which the user
 * may change unless a shop set it).
 */
class QrCodeScannerDetailsResultPresenter(view: QrCodeScannerDetailsResultView) :
    BasePresenter<QrCodeScannerDetailsResultView>(view) {

    fun pay(slip: PaymentSlipRequestModel?, form: PaymentSlipDetailsLayoutBinding) {
        slip ?: return
        val t = translateModel
        val amount = runCatching { AmountFormatter.parse(form.currencyInput.etAmount.text.toString()) }.getOrNull()
        if (amount == null || amount <= 0f) {
            view.showError(t?.amount_required ?: context.getString(R.string.amount_required))
            return
        }
        payWithFee(slip.copy(instructedAmount = InstructedAmount(amount, "RSD"), amount = amount),
            t?.pay_with_qr_code ?: context.getString(R.string.pay_with_qr_code),
            R.id.action_qrCodeScannerDetailsResultFragment_to_paymentSuccessFragment,
            { if (it) view.showLoading() else view.hideLoading() }, view::showError)
    }
}
