/*
 * Requests a counter withdrawal for the amount in the "availableAmount" argument as soon as the
 * view is built. The presenter reports back through the view callbacks. Loading toggles the
 * header's progress bar, messages appear as toasts, and showCode shows the returned code as text
 * and as a QR image. The presenter's subscription is disposed on destroy.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import b7.ProgressUtils
import b7.ToastUtils
import com.google.zxing.WriterException
import ed.DisposableUtils
import base.BaseFragment2
import base.BasePresenter
import qr.QrCodeUtils
import bindings.WithdrawalCodeAtCounterFragmentBinding
import rs.fenlevik.pttandroidapp.R
import tj.WithdrawalCounterPresenter
import tj.WithdrawalCounterView

internal class WithdrawalCodeAtCounterFragment : BaseFragment2<WithdrawalCounterPresenter>(), WithdrawalCounterView {

    /**
     * Assigned at the start of onCreateView; the presenter callbacks use it, so the request is
     * only started after inflation.
     */
    private lateinit var binding: WithdrawalCodeAtCounterFragmentBinding

    override fun createPresenter(): BasePresenter<*> {
        return WithdrawalCounterPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WithdrawalCodeAtCounterFragmentBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel
        // If the arguments or the key are missing, a withdrawal for 0.0 is requested.
        presenter.createWithdrawalByCounter(arguments?.getFloat("availableAmount", 0.0f) ?: 0.0f)

        binding.mainHeader.setLifecycleOwner(this)
        binding.mainHeader.setTitle(presenter.translateModel?.withdraw_at_the_counter)

        binding.tvInstruction.text = presenter.translateModel?.withdrawal_instruction

        return binding.root
    }

    override fun showLoading() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }


    override fun onDestroy() {
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun hideLoading() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showMessage(message: String?) {
        context?.let {
            ToastUtils.show(it, message)
        }

    }

    override fun showCode(code: String?) {
        binding.codeLayout.tvCode.text = code

        try {
            // QR content is the code followed by the requested amount
            val contents = "$code ${arguments?.getFloat("availableAmount", 0.0f) ?: 0.0f}"

            // The width is the image view's width when the code arrives; the height comes from the
            // qr_code_height dimension.
            val bitmap = QrCodeUtils.generateQrCode(
                contents,
                binding.ivQrCode.width,
                resources.getDimensionPixelOffset(R.dimen.qr_code_height)
            )
            binding.ivQrCode.setImageBitmap(bitmap)
            // Stretches the bitmap to fill the view on both axes.
            binding.ivQrCode.scaleType = ImageView.ScaleType.FIT_XY

        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }
}
