/*
 * Shows the pay-at-counter top-up screen, with a title, an instruction text and a QR code, all
 * filled from the presenter's translated strings. onCreateView binds the layout, then asks the
 * presenter to load. The presenter then calls back into showQrCode, showProgress, hideProgress and
 * showToast. showQrCode puts the text under the code and draws it as a bitmap. onDestroy disposes
 * the presenter's subscription before the fragment is torn down.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.zxing.WriterException
import ed.DisposableUtils
import base.BaseFragment2
import b7.ProgressUtils
import b7.ToastUtils
import qr.QrCodeUtils
import bindings.FragmentTopUpAtCounterBinding
import rs.fenlevik.pttandroidapp.R
import wallet.TopUpAtCounterPresenter
import wallet.TopUpAtCounterView

class TopUpAtCounterFragment : BaseFragment2<TopUpAtCounterPresenter>(), TopUpAtCounterView {

    override fun createPresenter(): TopUpAtCounterPresenter {
        return TopUpAtCounterPresenter(this)
    }

    lateinit var binding: FragmentTopUpAtCounterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpAtCounterBinding.inflate(inflater, container)
        binding.model = presenter.translateModel

        binding.mainHeader.setTitle(presenter.translateModel?.deposit_at_the_counter)
        // The binding is assigned above before load starts, because the view callbacks the
        // presenter makes all read the lateinit binding.
        presenter.load()
        binding.mainHeader.setListener(this)

        binding.depositInstruction.text = presenter.translateModel?.deposit_instruction
        return binding.root
    }

    override fun showQrCode(text: String?) {
        // The caption is set before encoding, so it still shows if QR generation throws.
        binding.qrLayout.qrText.text = text
        // QRCode generation
        val qrCodeDimension = resources.getDimensionPixelOffset(R.dimen.qr_code_height)
        try {
            // The bitmap width is the image view's current width, and its height comes from the
            // qr_code_height dimension resource.
            val bitmap =
                QrCodeUtils.generateQrCode(
                    text,
                    binding.qrImage.width,
                    qrCodeDimension
                )
            binding.qrImage.setImageBitmap(bitmap)
            // FIT_XY stretches the bitmap to fill the view's bounds exactly.
            binding.qrImage.scaleType = ImageView.ScaleType.FIT_XY
        } catch (e: WriterException) {
            // A WriterException is only logged, so the image view keeps whatever it showed before.
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        // Disposing here stops the presenter's pending work from outliving the fragment.
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.dismiss(binding.mainHeader.progressBar)
    }

    override fun showToast(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }
}
