package web

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import rs.fenlevik.pttandroidapp.R

/**
 * The web client of a page shown in a screen (an activity or a fragment): the screen's progress
 * bar (id progress_bar) goes when the page has loaded. The index tells the screens apart.
 */
class TopUpWebViewClient(private val index: Int, private val owner: Any) : WebViewClient() {

    constructor(owner: Any) : this(0, owner)

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val screen = (owner as? Activity)?.window?.decorView ?: (owner as? Fragment)?.view
        screen?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }
}
