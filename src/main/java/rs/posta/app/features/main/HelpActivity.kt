/*
 * Shows a terms, app-terms or FAQ web page in a WebView, using values passed in the launching
 * Intent. The page address comes from the termsUrl extra, and the language from langExtra, which
 * also sets the locale. The header title is picked by matching the address. When
 * isFromRegistration is set, an accept button returns RESULT_OK with termsConfirmed so the caller
 * can continue.
 */
package rs.posta.app.features.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import bindings.WebViewLayoutBinding
import java.util.Locale
import listeners.TouchListener
import rs.fenlevik.pttandroidapp.R
import b7.ToastUtils
import timber.log.Timber
import web.TopUpWebViewClient

class HelpActivity : BaseActivity() {

    private lateinit var binding: WebViewLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.web_view_layout)

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
        }

        binding.progressBar.visibility = View.VISIBLE

        binding.header.setHeaderColor(R.color.yellow)

        val langExtra = intent?.getStringExtra("langExtra") ?: ""

        // Only the exact value en_US selects English; any other value, or a missing extra, falls
        // back to the Serbian locale.
        if (langExtra == "en_US") {
            ToastUtils.setLocale(this, Locale.ENGLISH)
        } else
            ToastUtils.setLocale(this, Locale("sr"))

        binding.webView.webViewClient = TopUpWebViewClient(1, this)
        binding.header.closeButton.setOnTouchListener(TouchListener(2, this))


        // The close button now has both the touch listener set above and this click listener.
        if (intent.getBooleanExtra("isFromRegistration", false)) {
            binding.buttonContainer.visibility = View.VISIBLE
            val acceptButton =
                intent?.getStringExtra("acceptButton") ?: resources.getString(R.string.accept)
            binding.acceptButton.text = acceptButton
            // The caller reads termsConfirmed from the result; closing without accepting finishes
            // with no result set.
            binding.acceptButton.setOnClickListener { setResult(Activity.RESULT_OK, Intent().putExtra("termsConfirmed", true)); finish() }
            binding.header.closeButton.setOnClickListener { finish() }
        }

        val termsTitle: String
        // The checks run in order, so an address that contains both toa and tos gets the toa
        // title. An empty or missing address matches neither and gets the FAQ title.
        if (getTermsUrl().contains("toa")) {
            termsTitle = intent?.getStringExtra("termsTitle") ?: resources.getString(R.string.settings_terms_description)
        } else if (getTermsUrl().contains("tos")) {
            termsTitle = intent?.getStringExtra("termsAppTitle") ?: resources.getString(R.string.settings_terms_of_app_description)
        } else {
            termsTitle = intent?.getStringExtra("termsFaqTitle") ?: resources.getString(R.string.settings_faq_description)
        }

        binding.title = termsTitle
        // The lang parameter is always appended. With langExtra en_US it becomes lang=en_US, and
        // with no extra it is sent empty.
        val url = Uri.parse(getTermsUrl())
            .buildUpon()
            .appendQueryParameter("lang", intent?.getStringExtra("langExtra") ?: "")
            .build()

        Timber.v("url ->  $url")

        binding.webView.loadUrl(url.toString())
    }

    /**
     * Returns an empty string when the extra is missing, so the substring checks above never see
     * null.
     */
    private fun getTermsUrl(): String {
        return intent?.getStringExtra("termsUrl") ?: ""
    }

}
