/*
 * Lists the account's invitations on a Compose screen and opens the details screen for the one
 * picked. The picked Pozivnica is encoded to XML with its serializer and passed under
 * PackageDetailsFragment.POZIVNICA. PackageDetailsFragment decodes it with the same serializer, so
 * both ends must use the same format.
 */
package rs.posta.app.features.posta.my_packages.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import androidx.navigation.fragment.NavHostFragment

import base.BaseFragment

import klijent.Xml

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory
import rs.posta.app.features.posta.core.models.Pozivnica
import rs.posta.app.features.posta.my_packages.package_details.presentation.PackageDetailsFragment

class MyPackagesFragment : BaseFragment(5) {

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
            MyPackagesScreen(viewModel) {
                // `it` is the invitation the screen reports as picked; it travels as an XML string
                // in the navigation bundle.
                NavHostFragment.findNavController(this)
                    .navigate(R.id.packageDetailsFragment, bundleOf(PackageDetailsFragment.POZIVNICA to Xml.encode(Pozivnica.serializer(), it)))
            }
        }
    }

    lateinit var composeView: ComposeView

    private val viewModel by lazy {
        ViewModelProvider(this, PostaViewModelFactory(requireContext()))[MyPackagesViewModel::class.java]
    }
}
