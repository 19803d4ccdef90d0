/*
 * Loads the card top-up web page in a web view, passing values from the fragment arguments as
 * query parameters. JavaScript is enabled and zoom allowed, the progress bar starts visible, and
 * page events go to TopUpWebViewClient, which is given this fragment. The header title comes from
 * the translation model, else from the string resource.
 */
package rs.posta.app.features.main.cards.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bj.TopUpCardPresenter
import base.BaseFragment2
import base.BasePresenter
import bindings.FragmentTopUpBinding
import rs.fenlevik.pttandroidapp.R
import timber.log.Timber
import web.TopUpWebViewClient

/**
 * A fragment containing a web view for card top up.
 */
class TopUpCardFragment : BaseFragment2<TopUpCardPresenter>() {

    private lateinit var binding: FragmentTopUpBinding

    override fun createPresenter(): BasePresenter<*> {
        return TopUpCardPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportZoom(true)
        binding.progressBar.visibility = View.VISIBLE
        binding.mainHeader.setBackgroundColor(R.color.yellow)
        binding.webView.webViewClient = TopUpWebViewClient(2, this)

        // Logs the card index, 0 when absent.
        Timber.d(arguments?.getInt("cardIndex", 0).toString())

        binding.mainHeader.lifecycleOwner = this
        val topUpCreditCard = presenter.translateModel?.top_up_credit_card
            ?: getString(R.string.top_up_credit_card)
        binding.title = topUpCreditCard

        // Missing string arguments become empty parameters and a missing "cardIndex" becomes 0;
        // for example, cardIndex 2 yields card_index=2. The builder percent-encodes each value.
        val builder = Uri.parse("https://wallet.example/mobile/cards-add-funds").buildUpon()
        builder.appendQueryParameter("Token", arguments?.getString("token", "") ?: "")
        builder.appendQueryParameter("external_device_id", arguments?.getString("externalDevice", "") ?: "")
        builder.appendQueryParameter("card_index", (arguments?.getInt("cardIndex", 0) ?: 0).toString())
        builder.appendQueryParameter("lang", arguments?.getString("lang", "") ?: "")
        val url = builder.build()

        Timber.d(url.toString())

        binding.webView.loadUrl(url.toString())
        return binding.root

    }
}
