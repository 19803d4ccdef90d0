/*
 * Shows the web-preview Compose screen inside a plain Fragment, not the BaseComposeFragment that
 * the other screens extend. onCreateView creates a ComposeView into a lateinit field, and
 * onViewCreated sets its content, so content is set only once the view exists. The screen sits in
 * a Box padded by the safe-drawing insets to keep it clear of the system bars.
 */
package rs.posta.app.features.posta.web_preview.presentation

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
import androidx.fragment.app.Fragment

class WebPreviewFragment : Fragment() {

    private lateinit var composeView: ComposeView

    companion object{
        const val DEFAULT_INDEX = 0
    }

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
                WebPreviewScreen()
            }
        }


    }
}
