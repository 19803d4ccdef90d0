/*
 * A PIN confirmation screen that completes login. A completed PIN entry goes to the presenter's
 * verifyPin. An activity result for pinRequestCode either opens an identity prompt or goes
 * straight to proceed. The prompt reports back through the FingerprintListener callbacks, which
 * save the fingerprint choice and then call proceed. That sends the phone number, token and PIN
 * held by the presenter to login. On success the screen shows a toast and swaps the host activity
 * for MainActivity.
 */
package rs.posta.app.features.loginRegister.security.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.IdentityConfirmUtils
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseFragment2
import base.BasePresenter
import ki.FingerprintListener
import bindings.PinConfirmFragmentLayoutBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.ui.view.PinView
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.welcome.ui.WelcomeActivity
import yi.PinPresenter
import yi.PinMvpView
import ed.DisposableUtils

class PinConfirmFragment : BaseFragment2<PinPresenter>(), PinMvpView, FingerprintListener {

    val pinRequestCode = 45

    lateinit var binding: PinConfirmFragmentLayoutBinding

    override fun onPinChanged() {

    }

    override fun onPinCompleted() {

    }

    override fun onPinCleared() {

    }

    override fun onPinReset() {

    }

    /**
     * All three values come from presenter fields, so they must already be set before this runs.
     */
    override fun proceed() {
        val phoneNumber = presenter.phoneNumber
        val token = presenter.token
        val pin = presenter.pin
        presenter.login(phoneNumber, token, pin)
    }

    override fun showProgress() {
        // The isAdded check stops requireActivity from throwing after the fragment is detached.
        // runOnUiThread posts the progress-bar change to the main thread whichever thread calls
        // in.
        if (isAdded) {
            requireActivity().runOnUiThread {
                ProgressUtils.show(binding.headerLayout.progressBar)
            }
        }
    }

    override fun hideProgress() {
        if (isAdded) {
            requireActivity().runOnUiThread {
                ProgressUtils.hide(binding.headerLayout.progressBar)
            }
        }
    }


    override fun onFingerprintEnabled() {
        // Both fingerprint callbacks store the choice and then call proceed, so login runs whether
        // fingerprint use is accepted or declined.
        presenter.preferences.edit().putBoolean("UseFingerprint", true).apply()
        proceed()
    }

    override fun onFingerprintDisabled() {
        presenter.preferences.edit().putBoolean("UseFingerprint", false).apply()
        proceed()
    }

    fun showIdentityConfirmation() {
        ProgressUtils.hideKeyboard(binding.pinviewLayout.pinview)
        // The keyboard is hidden first so it does not cover the prompt. When there is no
        // translation, the prompt title falls back to an empty string.
        IdentityConfirmUtils.authenticate(
            requireActivity(),
            this,
            presenter.translateModel?.confirm_your_identity ?: "",
            presenter.translateModel
        )
    }

    override fun createPresenter(): BasePresenter<*> = PinPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            PinConfirmFragmentLayoutBinding.inflate(inflater, container, false).apply {
                translateModel = presenter.translateModel
            }
        binding.headerLayout.setTranslateModel(presenter.translateModel)
        binding.pinviewLayout.pinview.setPinViewEventListener(object :
            PinView.PinViewEventListener {
            override fun onDataEntered(
                pinview: PinView?,
                fromUser: Boolean
            ) {
                // Every completed entry is verified with the view's current value, whatever
                // fromUser is.
                presenter.verifyPin(binding.pinviewLayout.pinview.value)
            }
        })
        binding.headerLayout.setFragment(this)
        // The welcomeNavHost navigation is set up only when the host is WelcomeActivity.
        if (requireActivity() is WelcomeActivity) {
            setupNavigation(requireActivity(), R.id.welcomeNavHost)
        }
        return binding.root
    }

    override fun onLoginSuccess(loginType: Int, message: String) {
        ProgressUtils.hideKeyboard(binding.pinviewLayout.pinview)
        binding.pinviewLayout.pinview.clearFocus()

        context?.let {
            ToastUtils.showSuccess(
                it,
                presenter.translateModel?.login_success ?: resources.getString(R.string.login_success)
            )
        }

        // The host activity finishes before MainActivity starts, so Back from the main screen does
        // not return here.
        activity?.finish()
        startActivity(Intent(requireContext(), MainActivity::class.java))
    }

    override fun showError(errorMsg: String?) {
        context?.let { ToastUtils.showError(it, errorMsg) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 45 is handled. With RESULT_OK it leads to the identity prompt. With
        // any other result code it goes straight to proceed and login.
        if (resultCode == Activity.RESULT_OK && requestCode == pinRequestCode) {
            showIdentityConfirmation()
        } else if (requestCode == pinRequestCode) {
            proceed()
        }
    }

    override fun onDestroy() {
        // The presenter's disposable is released before super.onDestroy so its work does not
        // outlive the fragment.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    companion object {
        const val defaultCode = 0
    }
}
