package web

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import rs.posta.app.features.main.wallet.ui.AddInvoiceIssuerFragment
import rs.posta.app.features.main.wallet.ui.TopUpFragment

/**
 * The web page of a screen; the index tells the screens apart (4 the invoice issuers, 5 the card
 * top-up). Once the page has loaded, the screen's progress bar goes.
 */
class TopUpWebViewClient(private val index: Int, private val fragment: Fragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        when (index) {
            4 -> (fragment as AddInvoiceIssuerFragment).binding.progressBar.visibility = View.GONE
            5 -> (fragment as TopUpFragment).binding.progressBar.visibility = View.GONE
        }
    }
}
