/*
 * Shows the phone-number entry screen and handles the layout's selectable help and contact
 * entries. onCreateView binds the translated texts and the header, and sets the fragment as the
 * layout's item listener. onItemSelected compares the chosen text with translated titles, falling
 * back to string resources. It then opens the dialer for the VIP call center, opens a PDF through
 * a chooser, or starts HelpActivity with a page URL, the stored language and the titles. The
 * presenter reports progress and messages through the view callbacks, and its disposable is
 * disposed in onDestroy.
 */
package rs.posta.app.features.loginRegister.otp.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import base.BaseFragment2
import base.BasePresenter
import bindings.GenerateOtpFragmentLayoutBinding
import input.OtpFocusListener
import listener.ItemSelectionListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.HelpActivity
import timber.log.Timber
import ui.GenerateOtpPresenter
import ui.GenerateOtpView
import b7.ProgressUtils
import b7.ToastUtils

class GenereateOtpFragment : BaseFragment2<GenerateOtpPresenter>(),
    GenerateOtpView, ItemSelectionListener {

    lateinit var binding: GenerateOtpFragmentLayoutBinding

    lateinit var phoneNumber: String

    override fun createPresenter(): BasePresenter<*> {
        return GenerateOtpPresenter(this)
    }

    override fun showLoading() {
        with(binding) {
            ProgressUtils.show(headerLayout.progressBar)
        }
    }

    /**
     * Entries are matched by their display text, and the first match returns early. For this to
     * work, the titles must resolve the same way the layout shows them: from translateModel when
     * it is present, otherwise from string resources.
     */
    override fun onItemSelected(value: String) {
        val translateModels = presenter.translateModel
        val vipCallCenterTitle = translateModels?.vip_call_center_title ?: getString(R.string.vip_call_center_title)
        if (value == vipCallCenterTitle) {
            var intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + translateModels?.vip_call_center)
            // Starts the dialer in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            return
        }

        val settingsTermsDescription = translateModels?.settings_terms_description ?: getString(R.string.settings_terms_description)
        if (value == settingsTermsDescription) {

            var intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("https://portal.example/mobile//uop.php"), "application/pdf")
            // This assignment replaces any earlier flags, granting read access to the viewer. The
            // chooser lets the user pick a PDF app, and the catch covers the case where no app can
            // handle the intent.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            var chooser = Intent.createChooser(intent, "Open With");
            try {
                startActivity(chooser);
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        val termsAppTitle = translateModels?.settings_terms_of_app_description ?: getString(R.string.settings_terms_of_app_description)
        // A value that matches neither the app-terms title nor the FAQ title still opens
        // HelpActivity, with termsUrl left as "".
        val termsUrl = if (value == termsAppTitle) {
            "https://portal.example/mobile/tos.php"
        } else {
            val faqTitle = translateModels?.settings_faq_description ?: getString(R.string.settings_faq_description)
            if (value == faqTitle) "https://portal.example/mobile/faq.php" else ""
        }
        // "sr_RS" is used when "lang" is absent, and the elvis turns a null result into "".
        val storedLanguage = presenter.prefs.getString("lang", "sr_RS") ?: ""
        Timber.d(storedLanguage)
        var intent = Intent(requireContext(), HelpActivity::class.java)
        intent.putExtra("termsUrl", termsUrl)
        intent.putExtra("langExtra", storedLanguage)
        intent.putExtra("termsTitle", translateModels?.settings_terms_description)
        intent.putExtra("termsAppTitle", translateModels?.settings_terms_of_app_description)
        intent.putExtra("termsFaqTitle", translateModels?.settings_faq_description)
        // The translated titles go along so HelpActivity can label its pages; 321 is the request
        // code of its result.
        startActivityForResult(intent, 321)
    }

    override fun hideLoading() {
        with(binding) {
            btnSubmit.isEnabled = true
            ProgressUtils.hide(headerLayout.progressBar)
        }
    }

    override fun showMessage(message: String?) {
        // requireContext() throws if the fragment is detached when the presenter reports a
        // message.
        ToastUtils.show(
            requireContext(), message
        )
    }

    override fun resendOtp() {
        requestOtp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.generate_otp_fragment_layout, container, false)
        // Item clicks in the layout come back to onItemSelected.
        binding.listener = this
        binding.translate = presenter.translateModel
        binding.headerLayout.setView(this)

        val translateModels = presenter.translateModel
        binding.headerLayout.setTranslate(translateModels)
        // INVISIBLE rather than GONE, so the header layout keeps the button's space.
        binding.headerLayout.rightButton.visibility = View.INVISIBLE

        binding.etPhoneNumber.onFocusChangeListener = OtpFocusListener(2)


        return binding.root
    }

    override fun onDestroy() {
        // The presenter's subscription is disposed before the fragment is torn down, so its
        // pending work ends first.
        presenter.disposable?.dispose()
        super.onDestroy()
    }


    companion object {
        const val defaultValue = 0
    }
}
