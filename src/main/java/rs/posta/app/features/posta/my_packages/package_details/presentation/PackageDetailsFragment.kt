/*
 * Shows one invitation's details on a Compose screen. The invitation arrives as an XML string
 * under POZIVNICA, encoded by MyPackagesFragment. It is decoded in onViewCreated before the screen
 * is composed, and the screen gets either the decoded invitation or null.
 */
package rs.posta.app.features.posta.my_packages.package_details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import klijent.Xml

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory
import rs.posta.app.features.posta.core.models.Pozivnica

class PackageDetailsFragment : BaseFragment(2) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The invitation comes as My packages encoded it; one that cannot be read shows the error.
        val pozivnica = runCatching {
            // A missing argument fails the !!, and malformed XML fails in parse or decode.
            // runCatching turns each of these into null.
            Xml.decode(Pozivnica.serializer(), Xml.parse(requireArguments().getString(POZIVNICA)!!))
        }.getOrNull()
        // The alert is raised before setContent, and the screen is still composed, with a null
        // invitation.
        if (pozivnica == null) viewModel.updateDetails(getString(R.string.rsAlrApplicationError), true)
        composeView.setContent {
            PackageDetailsScreen(viewModel, pozivnica)
        }
    }

    lateinit var composeView: ComposeView

    /**
     * The view model is scoped to this fragment, but the argument is decoded again each time the
     * view is created.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, PostaViewModelFactory(requireContext()))[PackageDetailsViewModel::class.java]
    }

    companion object {
        /** The argument: the invitation, as XML. */
        const val POZIVNICA = "pozivnica"
    }
}
