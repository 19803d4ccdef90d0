package presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PaymentSlipRequestModel

/**
 * A scanned payment QR code: its slip goes on to the review screen; an unreadable one is refused.
 */
class QrCodeScannerPresenter(view: QrCodeScannerView) : BasePresenter<QrCodeScannerView>(view) {

    fun getPaymentSlipResult(slip: PaymentSlipRequestModel) {
        NavHostFragment.findNavController(view as Fragment).navigate(
            R.id.action_qrCodeScannerFragment_to_qrCodeScannerDetailsResultFragment, bundleOf("paymentSlip" to slip)
        )
    }

    fun invalidQRCode(message: String) {
        view.showError(message)
    }
}
