/*
 * Runs a login screen that accepts a PIN or a fingerprint. onCreateView first checks the stored
 * token and security code and then routes to PIN setup, back navigation, the fingerprint routine
 * or PIN entry. User actions and presenter callbacks clear the PIN view and call presenter.login.
 * The result from onLoginResult then opens a verification dialog or moves on to the wallet.
 * Because binding is lateinit, onCreateView must inflate it before any other method uses it, and
 * fingerprintActive is the mode flag shared across these paths.
 */
package rs.posta.app.features.loginRegister.security.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import base.BaseFragment
import base.BaseFragment2
import base.BasePresenter

import bindings.SecureLoginFragmentLayoutBinding

import bottomsheet.BottomActionSheetListener
import bottomsheet.HelpSheet

import de.adorsys.android.securestoragelibrary.SecureStorageException

import b7.hide
import b7.show
import extensions.clearPin
import extensions.showDialog
import utils.showToast

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import listeners.DialogClickListener
import listeners.FingerprintRoutine
import listeners.PinEventListener
import listeners.VerificationRoutine

import login.SecureLoginActions

import presentation.SecureLoginPresenter
import presentation.SecureLoginView

import rs.fenlevik.pttandroidapp.R

import ed.DisposableUtils

class SecureLoginFragment : BaseFragment2<SecureLoginPresenter>(), SecureLoginView, SecureLoginActions,
    BottomActionSheetListener {
    lateinit var binding: SecureLoginFragmentLayoutBinding
    /**
     * Set true in onFingerprintRequested and reset to false by the help sheet, link, PIN reset and
     * setup-PIN paths.
     */
    var fingerprintActive = false
    override fun showBottomActions() {
        fingerprintActive = false
        // Any partly typed PIN is wiped before the help sheet opens, and this fragment is passed
        // as the sheet's listener.
        binding.pinviewLayout.pinview.clearPin()
        HelpSheet.show(this, presenter.translateModel, this)
    }

    override fun onEmptyAction() {
    }

    override fun hideProgress() {
        binding.headerLayout.progressBar.hide()
        binding.progressBar.hide()
    }

    override fun launchVerification() {
        MainScope().launch(block = VerificationRoutine(this))
    }

    override fun resetPinView() {
        setupPinView()
        fingerprintActive = false
    }

    fun setupPinView()     {
        binding.pinviewLayout.pinview.setPinViewEventListener(PinEventListener(this, 2))
        // runOnUiThread keeps pin() on the main thread when setupPinView is reached from a routine
        // or presenter callback.
        requireActivity().runOnUiThread {
            binding.pinviewLayout.pinview.pin()
        }
    }

    override fun onLoginResult(status: Int, message: String) {
        // Status 0 opens a dialog with DialogClickListener codes 0 and 1, with empty button and
        // title text if translateModel is null; any other status is handled as a success.
        if (status == 0) {
            requireContext().showDialog(message, DialogClickListener(this, 0), DialogClickListener(this, 1),
                presenter.translateModel?.go_to_post?:"", null, 0, presenter.translateModel?.wait_verification?:"")
        } else {
            context?.let {
                // The translated success text is used when present, otherwise
                // R.string.login_success.
                Toast.makeText(it, presenter.translateModel?.login_success?:resources.getString(R.string.login_success), Toast.LENGTH_SHORT).show()
            }
            findNavController()
                .navigate(R.id.action_secureLoginFragment_to_walletFragment, null)
        }
    }

    override fun onLinkClicked(link: String?) {
        fingerprintActive = false
        HelpSheet.open(this, link, presenter.translateModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SecureLoginFragmentLayoutBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel
        binding.actions = this
        binding.headerLayout.translateModel = presenter.translateModel
        binding.headerLayout.setFragment(this)
        // The order matters. A stored token with an empty security code goes to PIN setup first,
        // and only after that does an empty or null token lead to navigateBack. For example, code
        // "" with token "abc" goes to setup, while token "" goes back whatever the code is.
        if ((presenter.securityCode).isEmpty() && (presenter.preferences.getString("token","")?:"").isNotEmpty()){
            navigateToSetupPin()
            return binding.root
        }
        val token = presenter.preferences.getString("token","")
        if (token.isNullOrEmpty()){
            navigateBack()
            return binding.root
        }
        binding.headerLayout.ivNavigateBack.visibility=View.GONE
        // The "UseFingerprint" preference picks fingerprint or PIN entry. launch already starts
        // the coroutine, so the chained start() returns false.
        if (presenter.preferences.getBoolean("UseFingerprint", false)) {
            MainScope().launch(block = FingerprintRoutine(this, this))
                .start()
        } else {
            setupPinView()
        }
        binding.lifecycleOwner = this
        binding.headerLayout.lifecycleOwner = this
        // Clear the entered PIN when there is no network connection
        val connectivityService = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
        // A null ConnectivityManager or null activeNetworkInfo counts as disconnected.
        val connected = (connectivityService as? ConnectivityManager)?.activeNetworkInfo?.isConnected ?: false
        if (!connected){
            binding.pinviewLayout.pinview.clearPin()
        }
        // The key is the keyPrefix of presenter.view, cast to BaseFragment, plus "wallet_secure".
        // If that throws SecureStorageException, the stored "wallet_secure" preference is used
        // instead, or "" when it is absent.
        val ips = try {
            (presenter.view as BaseFragment).keyPrefix() + "wallet_secure"
        }catch (ignored: SecureStorageException){
            presenter.preferences.getString("wallet_secure","")?:""
        }

        // Hide the IPS scan option when no secure wallet value is available
        if (ips.isEmpty()){
            binding.tvIpsScan.visibility = View.GONE
        }
        return binding.root
    }

    override fun navigateToSetupPin() {
        fingerprintActive = false
        binding.pinviewLayout.pinview.clearPin()
        val phoneNumber = presenter.phoneNumber
        val username = presenter.username
        findNavController()
            .navigate(R.id.action_secureLoginFragment_to_login_navigation_setup_pin, Bundle().apply {
                putString("phoneNumber", phoneNumber)
                putString("username", username)
                putBoolean("isFromSecureLogin", true)
            })
    }

    override fun createPresenter(): BasePresenter<*> = SecureLoginPresenter(this)

    override fun onDestroy() {
        // This disposes the presenter's subscription before the fragment goes away; a null
        // disposable is skipped.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun submitLogin() {
        // The view is cleared before login, and the PIN sent comes from presenter.pin, not from
        // the view.
        binding.pinviewLayout.pinview.clearPin()
        presenter.login(presenter.username, presenter.pin, presenter.phoneNumber)
    }

    override fun onFingerprintRequested() {
        fingerprintActive = true
        // This is the same choice as in onCreateView, but fingerprintActive is already true even
        // when the preference is off and PIN entry is set up.
        if (presenter.preferences.getBoolean("UseFingerprint", false)) {
            MainScope().launch(
                block = FingerprintRoutine(
                    this,
                    this
                )
            ).start()
        } else {
            setupPinView()
        }
    }

    override fun showMessage(message: String?) {
        context?.showToast(message)
    }

    override fun showProgress() {
        binding.headerLayout.progressBar.show()
        binding.progressBar.show()
    }

    override fun goBack() {
        navigateBack()
    }

    companion object {
        const val defaultCode = 0
    }
}
