/*
 * Runs the wallet settings screen, which shows the current user and links to change-PIN, terms and
 * logout screens. In onViewCreated, a stored token with no cached user starts a fetch through
 * UserRequests.fetchUser, with progress shown and the subscription kept in presenter.disposable so
 * onDestroy can dispose it; otherwise showUser runs at once with the cached user or a blank one.
 * showUser binds the user, saves the full name once in preferences, and sets the row listeners,
 * which read the bound user when tapped. While started, the fragment is registered on EventBus, so
 * a MustLoginEvent dismisses loading, shows a session-expired toast and posts ChangeBottomTab.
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

import bindings.FragmentWalletSettingsBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presenters.WalletSettingsPresenter
import presenters.WalletSettingsView

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.ChangeBottomTab
import rs.posta.app.core.events.MustLoginEvent
import rs.posta.app.domain.User

import ed.DisposableUtils

import utils.PreferenceUtils
import b7.ProgressUtils
import utils.UserRequests
import utils.showToast

class WalletSettingsFragment : BaseFragment2<WalletSettingsPresenter>(), WalletSettingsView {
    lateinit var binding: FragmentWalletSettingsBinding
    /**
     * Cached on the fragment instance, so a view rebuilt for the same instance reuses it instead
     * of fetching again.
     */
    var user: User? = null

    init {
        PreferenceUtils.getPreferences("post_shared_pref")
    }

    /**
     * Uses binding, so it is only valid after onCreateView; onViewCreated calls it at the right
     * time.
     */
    override fun showProgress(){
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    /**
     * Each call reassigns all row listeners, so calling it again with a new user updates what the
     * taps send.
     */
    override fun showUser(user: User) {
        binding.user = user
        this.user = user

        // Store the full name only when none has been saved yet
        // A null name part is written as the text "null", for example "null B".
        val fullName = "${user.firstName} ${user.lastName}"
        val storedName = presenter.preferences().getString("user_fullName", "").orEmpty()
        if (storedName.isEmpty()) {
            presenter.preferences().edit().putString("user_fullName", fullName).apply()
        }
        // The header shows the current user's name even when an older name is already stored and
        // left unchanged.
        binding.setFullName("${user.firstName} ${user.lastName}")

        // The language is read once here, so the terms screen receives the value that was stored
        // when showUser last ran.
        val lang = presenter.preferences().getString("lang", "sr_RS").orEmpty()
        binding.terms.settingItemIconContainer.setOnClickListener {
            navigateWithFade(R.id.walletSettingsFragment, R.id.action_walletSettingsFragment_to_webViewFragment,
                bundleOf("langExtra" to lang))
        }

        if (lang == "en_US") {
            binding.logout.settingItemIcon.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_logout,
                    null
                )
            )
        } else {
            binding.logout.settingItemIcon.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_logout,
                    null
                )
            )
        }

        // The values are read from binding.user when tapped; a null email is passed as null, while
        // postal code and city default to "".
        binding.changePin.settingItemIcon.setOnClickListener {
            val action = WalletSettingsFragmentDirections.actionWalletSettingsFragmentToWalletSettingsChangePinFragment(
                email = binding.user?.email,
                postalCode = binding.user?.postalCode ?: "",
                city = binding.user?.addressPlace ?: ""
            )
            // Navigation happens only while the fragment is attached, and the safe calls also skip
            // it when the view is gone.
            if (isAdded) {
                view?.findNavController()?.navigate(action)
            }
        }

        binding.logout.settingItemIconContainer.setOnClickListener {
            val action =
            WalletSettingsFragmentDirections.actionWalletSettingsFragmentToWalletLogoutFragment(
                binding.user?.firstName ?: "",
                binding.user?.lastName ?: "",
                "", // the backend's user has no passport number
                fullName = "${binding.user?.firstName} ${binding.user?.lastName}",
                postalCode = binding.user?.postalCode ?: "",
                city = binding.user?.addressPlace ?: ""
            )

            if (isAdded) { // Проверка, находится ли фрагмент в составе активности
                view?.findNavController()?.navigate(action)
            }
        }


    }

    override fun createPresenter(): WalletSettingsPresenter {
        return WalletSettingsPresenter(this)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    /**
     * Delegates to the base class dismissLoading, the same call mustLogin uses.
     */
    override fun clearLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        if (context != null) {
            context?.let { it.showToast(message) }
        }
    }

    /**
     * Delivered on the main thread and only between onStart and onStop, when the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mustLogin(event: MustLoginEvent) {
        dismissLoading()
        requireContext().showToast(
            presenter.translateModel?.session_expired ?: ""
        )
        EventBus.getDefault().post(ChangeBottomTab())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_wallet_settings,
            container, false
        )

        // The header gets a back icon and an invisible menu icon; INVISIBLE keeps its space in the
        // layout, unlike GONE.
        binding.mainHeader.setFragment(this)
        binding.mainHeader.backIcon.visibility = View.VISIBLE
        binding.mainHeader.menuIcon.visibility = View.INVISIBLE
        binding.translateModel = presenter.translateModel

        // These labels come only from translations and not from the user, so they are set once
        // here rather than in showUser.
        binding.changePin.settingItemDescription.text = presenter.translateModel?.settings_change_pin_description
        binding.terms.settingItemTitle.text = presenter.translateModel?.settings_terms_of_app_description
        binding.terms.settingItemDescription.text = presenter.translateModel?.check_terms
        binding.logout.settingItemTitle.text = presenter.translateModel?.logout_title
        binding.logout.settingItemDescription.text = presenter.translateModel?.settings_logout_description

        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing token key reads as "" and counts as logged out.
        val hasToken = presenter.preferences().getString("token", "").orEmpty().isNotEmpty()
        if (hasToken && user == null) {
            // Load the user from the service when logged in but not loaded yet
            presenter.view.showProgress()
            val client = presenter.appServiceClient
            presenter.disposable = UserRequests.fetchUser(presenter.callback, client)
        } else {
            // With no token this binds an empty User, so the name parts may show as the text
            // "null".
            showUser(user ?: User())
        }
    }

    companion object {
        private val fragmentClass = WalletSettingsFragment::class
    }
}
