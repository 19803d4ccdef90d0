/*
 * Login screen that hands the entered username, password and a phone number to the presenter. The
 * presenter answers through showLoginResult, showLoading/hideLoading and showToast. The navigation
 * arguments "username", "phoneNumber" and "isFromSecureLogin" shape the screen, with localized
 * defaults when the first two are absent. Depending on the entry path, the title switches between
 * login and forgot-PIN, and only the plain login path starts OTP navigation. The presenter's
 * disposable is released in onDestroy.
 */
package rs.posta.app.features.loginRegister.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import b7.GenerateOtpNavigation
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseActivity
import base.BaseFragment2
import ed.DisposableUtils
import p8.PasswordTextWatcher
import bindings.LoginFragmentBinding
import rs.fenlevik.pttandroidapp.MainActivity
import rs.fenlevik.pttandroidapp.R
import si.LoginPresenter
import si.LoginView
import timber.log.Timber

class LoginFragment : BaseFragment2<LoginPresenter>(), LoginView {
    lateinit var binding: LoginFragmentBinding
    private var autoFillEnabled = true
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the fragment layout using data binding.
        binding = LoginFragmentBinding.inflate(
            inflater, container, false
        )

        // Binds UI elements and text watchers.
        binding.listener = this
        // The same translation model feeds both the main layout and the header, so their bound
        // texts come from one source.
        binding.translate = presenter.translateModel
        binding.headerLayout.title = presenter.translateModel
        binding.headerLayout.listener = this
        // A missing bundle and a missing key both end as an empty string, which selects the
        // default below.
        val usernameArg = arguments?.getString("username") ?: ""

        // With no "username" argument a localized default is used, so username is never empty here
        // and the field below is always locked.
        var username = if (usernameArg == "") getLocalizedPrefix() + "Email" else usernameArg
        binding.username = username
        if (username != "" && username.length > 0){
            binding.loginLayout.etUsername.setEnabled(false)
        }
        binding.loginLayout.etPassword.addTextChangedListener(PasswordTextWatcher(this))
        binding.loginLayout.btnToggle.setOnClickListener {
            togglePasswordVisibility()
        }
        binding.loginLayout.etPassword.setOnFocusChangeListener { _, _ -> }
        binding.headerLayout.headerButton.visibility = View.INVISIBLE
        // A missing bundle or key counts as false.
        val isFromSecureLoginPage = arguments?.getBoolean("isFromSecureLogin", false) ?: false
        // The secure-login flag is checked first. Otherwise "isVerified" equal to 0 gets the same
        // forgot-PIN title, and any other value, including the -1 for a missing key, takes the
        // login branch.
        if (isFromSecureLoginPage) {
            binding.titleLabel.text = presenter.translateModel?.title_forgot_pin_label
        } else if (presenter.prefs.getInt("isVerified",-1) == 0){
            binding.titleLabel.text = presenter.translateModel?.title_forgot_pin_label

        }else {
            binding.titleLabel.text = presenter.translateModel?.title_login_label
            // Only this branch triggers OTP navigation. requireActivity throws if the fragment is
            // not attached.
            GenerateOtpNavigation.navigate(this, requireActivity(), R.id.action_login_pop_up_to_generate_otp)

        }
        return binding.root
    }

    override fun onDestroy() {
        // Disposal runs only when the presenter holds a non-null disposable, and before
        // super.onDestroy.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun submitLogin() {
        // An empty password skips the presenter and shows an error instead. The keyboard is hidden
        // afterwards in both cases.
        val passwordLength = binding.loginLayout.etPassword.text.toString().length
        if (passwordLength>0) {
            // The phone number falls back to a localized default the same way the username does.
            var phoneNumber = arguments?.getString("phoneNumber") ?: ""
            if (phoneNumber.isEmpty()) {
                phoneNumber = getLocalizedPrefix() + "Msisdn"
            }
            presenter.submitLogin(
                binding.loginLayout.etUsername.text.toString(),
                binding.loginLayout.etPassword.text.toString(),
                phoneNumber
            )
        }else {
            context?.let {
                // The translated message is preferred, with the string resource used when it is
                // missing.
                ToastUtils.showError(it, presenter.translateModel?.password_require?:resources.getString(R.string.password_require) )
            }
        }
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.loginLayout.etPassword.windowToken, 0)
    }

    /**
     * Code 0 shows a confirm dialog. Its positive action opens MainActivity only when the host is
     * a BaseActivity, and its negative action does nothing. Any other code, for example 1, sets
     * the new-token flag, navigates to the PIN screen with an empty bundle, and shows the success
     * toast.
     */
    override fun showLoginResult(code: Int, message: String) {
        if (code == 0) {
            val context = requireContext()
            ToastUtils.showConfirmDialog(context, message, {
                (activity as? BaseActivity)?.openActivity(MainActivity::class.java, null, true)
            }, {
            }, presenter.translateModel?.go_to_post?:"", negativeButtonText = presenter.translateModel?.wait_verification?:"" )
        } else {
            // apply() saves the flag asynchronously, and it is set before navigation starts.
            presenter.prefs.edit().putBoolean("isnewTokenGenerated", true).apply()
            val pinArgs = Bundle()
            NavHostFragment.findNavController(this).navigate(R.id.action_loginFragment_to_pinFragment, pinArgs)
            context?.let {
                Toast.makeText(it,  presenter.translateModel?.login_success ?: resources.getString(
                    R.string.login_success), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun openResetPassword() {
        Timber.d("openResetPassword")
        // "sr_RS" applies when the key is missing. The empty-string fallback covers only a stored
        // null.
        val lang = presenter.prefs.getString("lang", "sr_RS") ?: ""
        val titleText = presenter.translateModel?.reset_pw_title
            ?: resources.getString(R.string.reset_pw_title)
        // ResetPasswordFragment reads these two keys back from its arguments.
        val args = Bundle().apply {
            putString("lang", lang)
            putString("title", titleText)
        }
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_loginFragment_to_resetPasswordFragment, args)

    }

    override fun onRetryClicked() {
        goBack()
    }

    // Visibility control methods for loading indicator.

    override fun hideLoading() {
        // The button is disabled while loading so it cannot be pressed again; hideLoading
        // re-enables it.
        binding.loginButton.isEnabled = true
        ProgressUtils.hide(binding.headerLayout.progressBar)
    }

    override fun showLoading() {
        binding.loginButton.isEnabled = false
        ProgressUtils.show(binding.headerLayout.progressBar)
    }

    override fun showToast(message: String?) {
        // When the fragment has no context, the toast is skipped.
        context?.let {
            ToastUtils.showToast(it, message)
        }
    }
}
