/*
 * Shows the post-offices Compose screen inside a fragment. onCreateView builds a bare ComposeView
 * and keeps it in a lateinit field, and onViewCreated then sets its content, so the field must be
 * assigned before content is set. The screen sits in a Box padded by the safe-drawing insets,
 * which keeps it clear of system bars and display cutouts.
 */
package rs.posta.app.features.posta.post_offices_map.presentation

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

class PostOfficesFragment: BaseComposeFragment(6) {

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
                PostOfficesScreen()
            }
        }

    }
}
