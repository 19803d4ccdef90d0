package rs.posta.app.features.main.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import b7.ToastUtils
import org.greenrobot.eventbus.EventBus
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.ChangeBottomTab
import storage.PreferencesManager

/**
 * Wallet settings: logs the user (argument fullName) out of the wallet. The session and the PIN
 * of this device end, and the wallet tab shows its intro again.
 */
class WalletLogoutFragment : Fragment(R.layout.fragment_wallet_logout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preferences = PreferencesManager(requireContext())
        val translations = preferences.translatedText
        ViewCompat.requireViewById<TextView>(view, R.id.logout_name).text = arguments?.getString("fullName")
        ViewCompat.requireViewById<TextView>(view, R.id.logout_question).text =
            translations?.logout_description ?: getString(R.string.logout_description)
        val button = ViewCompat.requireViewById<Button>(view, R.id.logout_button)
        button.text = translations?.logout_title ?: getString(R.string.logout_title)
        button.setOnClickListener {
            preferences.prefs.edit {
                for (key in DeleteAccountFragment.SESSION + SESSION) remove(key)
            }
            ToastUtils.showToast(requireContext(), translations?.logout_success ?: getString(R.string.logout_success))
            findNavController().popBackStack(R.id.settingsFragment, false)
            EventBus.getDefault().post(ChangeBottomTab())
        }
    }

    companion object {
        /** The wallet session's preferences besides the account's: the phone number and the device's PIN. */
        val SESSION = listOf("phoneNumber", "wallet_secure")
    }
}
