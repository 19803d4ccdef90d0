package web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.children
import rs.fenlevik.pttandroidapp.R

/**
 * The web client of a page shown in a screen (an activity or a fragment): the progress bar beside
 * the page (id progress_bar, not the one of the screen's header) goes when the page has loaded.
 * The index tells the screens apart.
 */
class TopUpWebViewClient(private val index: Int, private val owner: Any) : WebViewClient() {

    constructor(owner: Any) : this(0, owner)

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        (view.parent as? ViewGroup)?.children?.firstOrNull { it.id == R.id.progress_bar }?.visibility = View.GONE
    }
}
