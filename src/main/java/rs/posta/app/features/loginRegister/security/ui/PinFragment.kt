/*
 * A PIN setup screen. Each completed PIN entry is passed to the presenter's verifyPin, with a
 * shared header for the translated texts and the progress bar. The login, proceed and PIN
 * callbacks are empty here, so the screen reacts to the presenter only through progress and error
 * toasts.
 */
package rs.posta.app.features.loginRegister.security.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseFragment2
import base.BasePresenter
import ed.DisposableUtils
import bindings.SetupPinFragmentLayoutBinding
import rs.posta.app.core.ui.view.PinView
import yi.PinPresenter
import yi.PinMvpView

class PinFragment : BaseFragment2<PinPresenter>(), PinMvpView {

    lateinit var binding: SetupPinFragmentLayoutBinding

    override fun onPinChanged() {

    }

    override fun onPinCompleted() {

    }

    override fun onLoginSuccess(loginType: Int, message: String) {

    }

    override fun onPinCleared() {

    }

    override fun onPinReset() {

    }

    override fun proceed() {

    }

    /**
     * The progress bar is reached through binding, which is set in onCreateView, so this must not
     * be called before the view is created.
     */
    override fun showProgress() {
        ProgressUtils.show(binding.headerLayout.progressBar)

    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.headerLayout.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> = PinPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SetupPinFragmentLayoutBinding.inflate(inflater, container, false).apply {
                translateModel = presenter.translateModel
            }
        binding.headerLayout.setTranslateModel(presenter.translateModel)
        binding.headerLayout.setFragment(this)
        // INVISIBLE hides the back arrow but keeps its space in the header layout.
        binding.headerLayout.ivNavigateBack.visibility = View.INVISIBLE
        binding.pinview.setPinViewEventListener(object : PinView.PinViewEventListener {
            override fun onDataEntered(
                pinview: PinView?,
                fromUser: Boolean
            ) {
                // fromUser is ignored, so any completed entry is verified with the view's current
                // value.
                presenter.verifyPin(binding.pinview.value)
            }
        })
        return binding.root
    }

    override fun showError(errorMsg: String?) {
        context?.let { ToastUtils.showError(it, errorMsg) }
    }

    override fun onDestroy() {
        // The presenter's disposable is released before super.onDestroy so its work stops with the
        // fragment.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }
}
