/*
 * Runs the settings screen: it inflates the layout, fills its rows with translated text from
 * presenter.translateModel, and wires each row to a navigation action. onCreateView first calls
 * bindTranslations and then setupClickListeners, so labels and row visibility are set before any
 * listener exists. The wallet row depends on login state and the stored "isVerified" flag:
 * bindTranslations picks its labels or hides it, setupClickListeners points it at the auth screen,
 * and onViewCreated, which runs afterwards, replaces that listener with a login navigation when
 * the user is logged out.
 */
package rs.posta.app.features.main.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController

import base.BaseFragment2

import bindings.FragmentSettingsBinding

import presenters.SettingsPresenter
import presenters.SettingsView

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.User

import ed.DisposableUtils

import utils.showToast

class SettingsFragment : BaseFragment2<SettingsPresenter>(), SettingsView {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, which is why the bind and listener methods are only
     * called after inflation.
     */
    lateinit var binding: FragmentSettingsBinding

    override fun showProgress() {
    }

    override fun showUser(user: User) {
    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter(this)
    }

    fun setupClickListeners() {

        val stored = presenter.preferences()
            .getString("lang", "sr_RS")

        binding.language.languageContainer.setOnClickListener {
            navigateWithFade(R.id.settingsFragment, R.id.action_settingsFragment_to_settingsChangeLanguageFragment)
        }

        binding.aboutUs.settingItemIconContainer.setOnClickListener {
            navigateWithFade(R.id.settingsFragment, R.id.action_settingsFragment_to_settingsAboutFragment)
        }

        binding.contact.settingItemIconContainer.setOnClickListener {
            navigateWithFade(R.id.settingsFragment, R.id.action_settingsFragment_to_settingsContactFragment)
        }

        // Goes through the nav controller directly instead of navigateWithFade so it can pass the
        // "origin" argument; the safe calls skip navigation when the view is already gone.
        binding.wallet.settingItemIconContainer.setOnClickListener {
            val authSettings = "authFragment"
            val bundle = bundleOf("origin" to authSettings)
            view?.findNavController()?.navigate(R.id.action_settingsFragment_to_authFragment, bundle)
        }

        // Handle delete account
        if (presenter.isLoggedIn()) {
            binding.deleteAccount.settingItemIconContainer.visibility = View.VISIBLE
            binding.deleteAccount.settingItemIconContainer.setOnClickListener {
                navigateWithFade(R.id.settingsFragment, R.id.action_settingsFragment_to_deleteAccountFragment)
            }
        } else {
            binding.deleteAccount.settingItemIconContainer.visibility = View.GONE
        }
    }

    /**
     * Null translations leave the text null, except the language label, which falls back to the
     * string resources.
     */
    fun bindTranslations() {
        binding.language.languageDescription.text = presenter.translateModel?.settings_change_language_description

        binding.language.chooseLanguage.text = presenter.translateModel?.choose_the_lang

        val lang = presenter.preferences().getString("lang", "sr_RS").orEmpty()

        // Only the exact value "en_US" selects English; a missing key (default "sr_RS") or any
        // other stored value shows the Serbian label.
        if (lang == "en_US") {
            binding.language.setSelectedLanguage(presenter.translateModel?.locale_en ?: resources.getString(R.string.locale_en))
        } else {
            binding.language.setSelectedLanguage(presenter.translateModel?.locale_rs ?: resources.getString(R.string.locale_rs))
        }

        // Version
        binding.versionText.text = "${presenter.translateModel?.settings_version_section_description}: 2.0.4"

        // About Us
        binding.aboutUs.settingItemTitle.text = presenter.translateModel?.about_us
        binding.aboutUs.settingItemDescription.text = presenter.translateModel?.about_us_description

        // Contact
        binding.contact.settingItemTitle.text = presenter.translateModel?.contact
        binding.contact.settingItemDescription.text = presenter.translateModel?.contact_description

        // Logout / Profile
        if (presenter.isLoggedIn() && presenter.preferences().getInt("isVerified", -1) == 0) {
            binding.wallet.settingItemTitle.text = presenter.translateModel?.logout_title
            binding.wallet.settingItemDescription.text = presenter.translateModel?.settings_logout_description
        } else if (presenter.isLoggedIn() && presenter.preferences().getInt("isVerified", -1) == 1) {
            binding.wallet.settingItemTitle.text = presenter.translateModel?.profile_menu_title
            binding.wallet.settingItemDescription.text = presenter.translateModel?.settings_header_title
        } else {
            binding.wallet.settingItemIconContainer.visibility = View.GONE
        }

        // Delete Account
        binding.deleteAccount.settingItemTitle.text = presenter.translateModel?.settings_delete_account_title
        binding.deleteAccount.settingItemDescription.text = presenter.translateModel?.settings_delete_account_description

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_settings,
            container, false
        )

        binding.translateModel = presenter.translateModel

        // Both calls need binding and presenter.translateModel, so they must stay after the
        // inflate above.
        bindTranslations()
        setupClickListeners()

        return binding.root
    }

    override fun onDestroy() {
        // Disposes the presenter's pending subscription, if there is one, before the base class
        // finishes destruction.
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun hideProgress() {
    }

    /**
     * A null message is shown as an empty toast rather than skipped.
     */
    override fun showMessage(message: String?) {
        requireContext().showToast(message.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because this runs after setupClickListeners, it overrides the auth listener on the
        // wallet row for logged-out users.
        if (!presenter.isLoggedIn()) {
            binding.wallet.settingItemIconContainer.setOnClickListener {
                navigateWithFade(R.id.settingsFragment, R.id.action_settingsFragment_to_loginFragment)
            }
        }
    }
}
