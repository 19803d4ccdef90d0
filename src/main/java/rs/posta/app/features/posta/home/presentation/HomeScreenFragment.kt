/*
 * Shows the Compose home screen inside a fragment: onCreateView creates an empty ComposeView, and
 * onViewCreated fills it with HomeScreen, passing the view model and open as the tile callback.
 * open either navigates to the destination with its arguments or, when an e-mail is required but
 * the saved one is empty, shows a not-set message through the view model instead.
 */
package rs.posta.app.features.posta.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import domain.MyAccountDataUseCase
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory
import screens.HomeScreenFragmentBase

class HomeScreenFragment : HomeScreenFragmentBase(0) {
    lateinit var composeView: ComposeView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        composeView = ComposeView(requireContext())

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent {
            HomeScreen(viewModel, ::open)
        }
    }

    /**
     * Built lazily on first use, when the fragment already has a context.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, PostaViewModelFactory(requireContext()))[MyComposeViewModel::class.java]
    }

    /** Opens a tile's screen; sending and my packages need a saved e-mail, as on the Java home. */
    private fun open(destination: Int, needsEmail: Boolean, args: Bundle?) {
        if (needsEmail && MyAccountDataUseCase(requireContext())().email.isEmpty())
            viewModel.updateDescription(getString(R.string.post_email_not_set), true)
        else
            NavHostFragment.findNavController(this).navigate(destination, args)
    }

}
