/*
 * Hosts the account form as a Compose screen inside a fragment. onCreateView creates a bare
 * ComposeView and stores it in composeView. onViewCreated then sets its content, so the field must
 * be assigned before onViewCreated runs. The view model is built by PostaViewModelFactory through
 * ViewModelProvider and is scoped to this fragment, so it outlives a view that is recreated.
 */
package rs.posta.app.features.posta.my_account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment

import kotlinx.coroutines.launch

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory

import utils.showToast

class MyAccountFragment : BaseFragment(1) {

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
            // The lambda handed to the screen shows the account-saved toast and then navigates up
            // to the previous destination.
            MyAccountScreen(viewModel) {
                requireContext().showToast(getString(R.string.post_account_saved))
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {

            }
        }
    }

    lateinit var composeView: ComposeView

    /**
     * Lazy, so requireContext is only called when the screen first reads the view model during
     * composition, after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, PostaViewModelFactory(requireContext()))[MyAccountViewModel::class.java]
    }
}
