package rs.posta.app.features.posta.my_packages.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import base.BaseFragment

class ContactUsFragment : BaseFragment(4) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set here, before onViewCreated uses it; reading composeView earlier throws
        // because it is lateinit.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setContent { }
    }

    lateinit var composeView: ComposeView
}
