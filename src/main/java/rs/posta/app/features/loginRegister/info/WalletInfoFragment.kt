/*
 * Shows an info screen whose button always leads to wallet registration, and sends the user on to
 * secure login when a stored token exists. Everything happens in onCreateView: it reads the
 * presenter's preferences to decide on navigation and on which translated texts to show.
 */
package rs.posta.app.features.loginRegister.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment2
import bindings.FragmentWalletInfoBinding
import rs.fenlevik.pttandroidapp.R
import ri.WalletInfoPresenter
import ri.WalletInfoView

class WalletInfoFragment : BaseFragment2<WalletInfoPresenter>(), WalletInfoView {
    private lateinit var binding: FragmentWalletInfoBinding
    override fun createPresenter(): WalletInfoPresenter {
        return WalletInfoPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWalletInfoBinding.inflate(
            inflater, container, false
        )

        binding.actionButton.setOnClickListener(View.OnClickListener {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(
                R.id.action_walletInfoFragment_to_registerWalletFragment,
                null
            )
        })
        // Only a non-empty "token" counts as signed in. A missing key or a null value makes the
        // check false. The navigation is requested while the view is still being built.
        val isLogedIn = presenter.prefs.getString("token", "")
        if (isLogedIn?.isNotEmpty() == true) {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(
                R.id.action_walletInfoFragment_to_secureLoginFragment,
                null
            )
        }
        // The verification texts need both conditions: "is_user_logged_in" is true and
        // "isVerified" is exactly 0. A missing key (default -1) or any other value, for example 1,
        // falls through to the registration texts.
        if (presenter.prefs.getBoolean("is_user_logged_in", false) && presenter.prefs.getInt("isVerified",-1) == 0){
            // If translateModel is null, each text is set to null and the view shows nothing.
            binding.actionButton.text=presenter.translateModel?.btn_verify
            binding.titleText.text=presenter.translateModel?.finish_verification
            binding.descriptionText.text=presenter.translateModel?.finish_verification_description
        } else {
            binding.actionButton.text=presenter.translateModel?.titlet_register_text
            binding.titleText.text=presenter.translateModel?.register_title
            binding.descriptionText.text=presenter.translateModel?.register_wallet_description
        }
        return binding.root
    }

}
