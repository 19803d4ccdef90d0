/*
 * Shows the password-reset web page in a WebView. The header title comes from the "title"
 * argument, and the page language comes from the "lang" argument. Both are set by the login screen
 * before it navigates here.
 */
package rs.posta.app.features.loginRegister.login.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import bindings.WebViewLayoutBinding
import rs.fenlevik.pttandroidapp.R
import timber.log.Timber
import web.TopUpWebViewClient

class ResetPasswordFragment : BaseFragment() {

    private lateinit var binding: WebViewLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewLayoutBinding.inflate(
            inflater, container, false
        )
        isAdded
        binding.header.setListener(this)
        // A missing title or missing arguments give an empty header title.
        val title = arguments?.getString("title", "")
        binding.title = title ?: ""
        // JavaScript and wide viewport are enabled before the page loads.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.header.setColor(R.color.yellow)
        Timber.d("activity: ${requireActivity()}")
        binding.webView.webViewClient = TopUpWebViewClient(this)
        // The language is added as an encoded query parameter. For example, "sr_RS" produces
        // "?lang=sr_RS". The parameter is appended even when the value is empty.
        val languageParam = arguments?.getString("lang", "") ?: ""
        val uri = Uri.parse("https://wallet.example/mobile/fpassword.php").buildUpon()
            .appendQueryParameter("lang", languageParam)
            .build()
        binding.webView.loadUrl(uri.toString())
        return binding.root
    }

}
