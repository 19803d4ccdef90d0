/*
 * Shows the send-post-express Compose screen inside a fragment. onCreateView only creates a
 * ComposeView and keeps it in a lateinit field, and onViewCreated later fills it, so the two must
 * run in that order. The screen is wrapped in a Box padded by the safe-drawing insets, which keeps
 * it clear of the status bar, the navigation bar and cutouts.
 */
package rs.posta.app.features.posta.send_post_express.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import common.BaseComposeFragment

class SendPostExpressFragment: BaseComposeFragment(8) {

    private lateinit var composeView: ComposeView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent {
            Box(
                modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues())) {
                SendPostExpressScreen()
            }
        }
    }
}
