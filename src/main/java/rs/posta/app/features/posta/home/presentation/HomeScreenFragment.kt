package rs.posta.app.features.posta.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import screens.HomeScreenFragmentBase

class HomeScreenFragment : HomeScreenFragmentBase(0) {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var composeView: ComposeView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext throws if the fragment is not attached.
        composeView = ComposeView(requireContext())

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This relies on onCreateView having already assigned composeView.
        composeView.setContent {

        }
    }

}
