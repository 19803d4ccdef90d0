/*
 * Runs the user registration form. It inflates the data-bound layout, fills its texts from the
 * presenter's translations and wires the password field, the header, the terms controls and the
 * register button. The register button checks that the fields are filled and the password is
 * valid, then hands the email and password to the presenter, with showProgress, hideProgress and
 * showToast as the view side. The terms checkbox is enabled and ticked only by the result of
 * HelpActivity. Terms links are chosen by matching the clicked label against translated texts.
 */
package rs.posta.app.features.loginRegister.registration.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import androidx.navigation.fragment.NavHostFragment
import b7.ProgressUtils
import b7.ToastUtils

import ed.DisposableUtils

import base.BaseFragment2

import ni.TermsListener

import p8.PasswordValidatorTextWatcher

import bindings.RegisterUserFragmentBinding

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.HelpActivity
import timber.log.Timber

import wi.RegistrationPresenter
import wi.RegistrationView

/**
 * Registration form. The terms checkbox is driven by the result of the terms screen, and the move
 * to the success screen follows the backend's registration.
 */
class RegistrationFragment : BaseFragment2<RegistrationPresenter>(), RegistrationView, TermsListener {


    /**
     * Not set: the presenter moves on to the success screen once the backend has registered the
     * user, not on a resume after any submit.
     */
    private var navigateOnResume: Boolean = false

    /**
     * Assigned in onCreateView, so onViewCreated, the progress methods and onActivityResult must
     * not run before it.
     */
    lateinit var binding: RegisterUserFragmentBinding

    private var active: Boolean = true

    override fun hideProgress() {
        ProgressUtils.hide(binding.headerLayout.progressBar)
    }

    /**
     * Passes this fragment to the presenter as its view.
     */
    override fun createPresenter(): RegistrationPresenter {
        return RegistrationPresenter(this)
    }

    /**
     * A missing phoneNumber argument or an unset bound user becomes an empty string, so the
     * success screen always gets both keys.
     */
    fun navigateToSuccess() {
        val data = Bundle()
        val phoneNumber = arguments?.getString("phoneNumber")
            ?: ""

        val username = this.binding.user?.email ?: ""
        data.putString("phoneNumber", phoneNumber)
        data.putString("username", username)

        NavHostFragment.findNavController(this)
            .navigate(
                R.id.action_registrationFragment_to_registrationSuccessFragment,
                data
            )
    }

    /**
     * Starts HelpActivity for a result, marked as coming from registration so it shows the accept
     * button. The language comes from prefs with sr_RS as the default. The title extras are null
     * when translateModel is null.
     */
    fun openTermsScreen() {
        val intent = Intent(requireContext(), HelpActivity::class.java)
        intent.putExtra(
            "termsUrl",
            "https://app.example/mobile/tos.php"
        )
        intent.putExtra("isFromRegistration", true)
        intent.putExtra("langExtra", presenter.prefs.getString("lang", "sr_RS") ?: "")
        intent.putExtra(
            "termsTitle",
            presenter.translateModel?.settings_terms_description
        )
        intent.putExtra(
            "termsAppTitle",
            presenter.translateModel?.settings_terms_of_app_description
        )
        intent.putExtra(
            "termsFaqTitle",
            presenter.translateModel?.settings_faq_description
        )
        intent.putExtra(
            "acceptButton",
            presenter.translateModel?.accept
        )
        // 321 is the request code for the terms screen result
        startActivityForResult(intent, 321)
    }

    /**
     * The url parameter is a label text, not an address. Each branch compares it with the
     * translated label, or with the string resource when translateModel is null. For example, with
     * no translations, a label equal to R.string.vip_call_center_title opens the dialer.
     */
    override fun openTermsLink(url: String) {
        if (url == (presenter.translateModel?.vip_call_center_title ?: getString(R.string.vip_call_center_title))) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data =
                Uri.parse("tel:" + presenter.translateModel?.vip_call_center)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else if (url == (presenter.translateModel?.settings_terms_description ?: getString(R.string.settings_terms_description))) {
            val link = "https://app.example/mobile//uop.php"
            val intent = Intent(Intent.ACTION_VIEW)
            // The PDF is offered through a chooser. If no app can open it, startActivity throws,
            // and the catch only logs the error instead of crashing.
            intent.setDataAndType(Uri.parse(link), "application/pdf")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(intent, "Open With")
            try {
                startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {

            // The app terms and FAQ labels map to their pages. Any other label yields an empty
            // link, which is still passed to HelpActivity.
            val link: String =
                when (url) {
                    presenter.translateModel?.settings_terms_of_app_description ?: getString(R.string.settings_terms_of_app_description) -> "https://app.example/mobile/tos.php"
                    presenter.translateModel?.settings_faq_description ?: getString(R.string.settings_faq_description) -> "https://app.example/mobile/faq.php"
                    else -> ""
                }
            val lang = presenter.prefs.getString("lang", "sr_RS") ?: ""
            Timber.d(lang)
            val intent = Intent(requireContext(), HelpActivity::class.java)
            intent.putExtra("termsUrl", link)
            intent.putExtra("langExtra", lang)
            intent.putExtra(
                "termsTitle",
                presenter.translateModel?.settings_terms_description
            )
            intent.putExtra(
                "termsAppTitle",
                presenter.translateModel?.settings_terms_of_app_description
            )
            intent.putExtra(
                "termsFaqTitle",
                presenter.translateModel?.settings_faq_description
            )
            startActivity(intent)
        }
    }

    /**
     * Only the terms request is handled. No data, such as after backing out, counts as false. The
     * box is then both unticked and disabled, so the user can tick it only by accepting on the
     * terms screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 321) {
            val isAccepted = data?.getBooleanExtra("termsConfirmed", false) ?: false
            binding.cbTerms.isEnabled = isAccepted
            binding.cbTerms.isChecked = isAccepted
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.register_user_fragment,
            container,
            false
        )
        // Translations are bound before the view is returned, so the first layout already shows
        // translated text.
        binding.translations = presenter.translateModel
        binding.headerLayout.bindTranslations(presenter.translateModel)

        val editText = binding.loginUserLayout.etPassword
        // The watcher is given this fragment and runs on every edit of the password.
        editText.addTextChangedListener(PasswordValidatorTextWatcher(this))
        // The field is made focusable and the cursor is moved to the end before visibility is
        // toggled, so the text stays editable at its end. The icon swaps between the two eye
        // drawables.
        binding.loginUserLayout.ivShowPassword.setOnClickListener {
            editText.focusable = View.FOCUSABLE
            Helpers.moveCursorToEnd(editText)
            Helpers.toggleShowPassword(
                editText, binding.loginUserLayout.ivShowPassword,
                R.drawable.ic_eye_blue,
                R.drawable.ic_hide_blue
            )
        }
        return binding.root
    }

    /**
     * Disposes the presenter's subscription before super.onDestroy, so a running request is
     * cancelled together with the fragment.
     */
    override fun onDestroy() {
        if (presenter.disposable != null)
            presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    /**
     * Navigation happens only when navigateOnResume is true at resume time.
     */
    override fun onResume() {
        super.onResume()
        if (navigateOnResume) {
            navigateToSuccess()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listener = this
        binding.headerLayout.bindListener(this)

        // Both listeners only log the checkbox state.
        binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
            println("Checkbox is checked ${isChecked}")
        }
        binding.cbTerms.setOnClickListener {
            val isChecked = binding.cbTerms.isChecked
            println("Checkbox is checked ${isChecked}")
        }
        // Checks run in order: first no empty fields, then the password rule. registerUser is
        // called only when both pass, with the raw email and password text.
        binding.btnRegister.setOnClickListener { v ->
            // Validate first inputs
            if (Helpers.isTextNotEmpty(v, binding.loginUserLayout, presenter.translateModel)) {

                if (Helpers.isPasswordValid(
                        v,
                        binding.loginUserLayout
                    )
                ) {
                    presenter.registerUser(
                        binding.loginUserLayout.etEmail.text.toString(),
                        binding.loginUserLayout.etPassword.text.toString()
                    )
                }
            }
        }
    }

    override fun showProgress() {
        ProgressUtils.show(binding.headerLayout.progressBar)
    }

    /**
     * Skipped when the fragment has no context, for example after it is detached.
     */
    override fun showToast(msg: String) {
        context?.let { ToastUtils.show(it, msg) }
    }


}
