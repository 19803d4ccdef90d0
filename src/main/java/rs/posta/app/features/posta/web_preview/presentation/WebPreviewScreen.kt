/*
 * Shows a web page in a WebView, under its title. The address and title are read from the
 * arguments of the fragment that hosts this Compose view.
 */
package rs.posta.app.features.posta.web_preview.presentation

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import rs.posta.app.features.posta.core.utils.PostaText

/** The page whose address ("url") and title ("title") the home tile passes, in a WebView. */
@Composable
fun WebPreviewScreen() {
    val view = LocalView.current
    // Remembered, so the fragment lookup runs once per composition. requireArguments throws when
    // the fragment has no arguments.
    val args = remember { FragmentManager.findFragment<Fragment>(view).requireArguments() }
    Column(Modifier.fillMaxSize()) {
        PostaText(args.getString("title").orEmpty(), Modifier.padding(8.dp), bold = true)
        AndroidView(factory = { context ->
            WebView(context).apply {
                // Without a client, the WebView would hand link navigation to another app. With
                // it, pages open inside the view.
                webViewClient = WebViewClient()
                // A missing "url" loads an empty address.
                loadUrl(args.getString("url").orEmpty())
            }
        }, Modifier.fillMaxSize())
    }
}
