/*
 * Hosts the contact form as Compose content. onCreateView stores a bare ComposeView, and
 * onViewCreated sets its content. The view model comes from PostaViewModelFactory, scoped to this
 * fragment and created on first read.
 */
package rs.posta.app.features.posta.my_packages.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import rs.posta.app.features.posta.core.PostaViewModelFactory

class ContactUsFragment : BaseFragment(4) {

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
            ContactUsScreen(viewModel)
        }
    }

    lateinit var composeView: ComposeView

    private val viewModel by lazy {
        ViewModelProvider(this, PostaViewModelFactory(requireContext()))[ContactUsViewModel::class.java]
    }
}
