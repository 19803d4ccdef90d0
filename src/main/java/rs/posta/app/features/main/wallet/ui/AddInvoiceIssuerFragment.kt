/*
 * Opens the invoice issuer web page in a WebView under a toolbar titled from the arguments. The
 * token and lang arguments go into the URL as query parameters and are empty when missing. A
 * TopUpWebViewClient is attached to the WebView.
 */
package rs.posta.app.features.main.wallet.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import bindings.FragmentAddInvoiceIssuerBinding
import rs.fenlevik.pttandroidapp.R
import web.TopUpWebViewClient

class AddInvoiceIssuerFragment : BaseFragment() {

    lateinit var binding: FragmentAddInvoiceIssuerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddInvoiceIssuerBinding.inflate(
            inflater,
            container,
            false
        )
        // The settings and the client are set before loadUrl, so the first page already runs with
        // JavaScript on and in overview mode.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportZoom(true)
        binding.toolbar.color = R.color.yellow
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.webViewClient = TopUpWebViewClient(4, this)
        binding.toolbar.fragment = this
        // A missing title key, or no arguments at all, gives an empty title.
        val title = arguments?.getString("title", "") ?: ""
        binding.title = title
// Construct the URL with query parameters
        val url = Uri.parse("https://payments.example/mobile/invoice_issuers.php").buildUpon()
            .appendQueryParameter("Token", arguments?.getString("token", "") ?: "")
            .appendQueryParameter("lang", arguments?.getString("lang", "") ?: "")
            .build()
// Load the URL in the WebView
        binding.webView.loadUrl(url.toString())


        return binding.root
    }
}
