/*
 * Hosts a WebView that loads the wallet funding page for the caller's token and language. All
 * three inputs come from the fragment arguments: a title for the header, plus the token and
 * language query parameters. Page handling is delegated to TopUpWebViewClient, and the header's
 * listener is this fragment.
 */
package rs.posta.app.features.main.wallet.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import base.BaseFragment
import bindings.FragmentTopUpBinding
import rs.fenlevik.pttandroidapp.R
import web.TopUpWebViewClient

class TopUpFragment : BaseFragment() {

    lateinit var binding: FragmentTopUpBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpBinding.inflate(inflater, container)
        // JavaScript is switched on for the funding page, which is why the lint warning is
        // suppressed on this method.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = false
            setSupportZoom(true)
        }
        binding.mainHeader.setHeaderColor(R.color.yellow)
        // The progress bar is made visible before the page load starts.
        binding.progressBar.isVisible = true

        binding.webView.webViewClient = TopUpWebViewClient(5, this)


        binding.mainHeader.setListener(this)

        // A missing title argument becomes an empty string rather than null.
        binding.title = arguments?.getString("title", "").orEmpty()

        // appendQueryParameter encodes each value, and a missing token or lang still adds the
        // parameter with an empty value, for example Token=&lang=.
        val builtUri = Uri.parse("https://topup.example/mobile/wallet-add-funds.php").buildUpon()
            .appendQueryParameter("Token", arguments?.getString("token", "").orEmpty())
            .appendQueryParameter("lang", arguments?.getString("lang", "").orEmpty())
            .build()
        binding.webView.loadUrl(builtUri.toString())

        return binding.root
    }

}
