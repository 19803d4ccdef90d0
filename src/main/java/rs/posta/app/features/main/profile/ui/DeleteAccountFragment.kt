/*
 * Sends a delete request for the stored username on an IO thread and handles the answer on the
 * main thread. Success removes the stored session keys and goes back; failure enables the button
 * again and shows the reason. The subscription is kept in a field so onDestroy can dispose it.
 * SESSION is also read by WalletLogoutFragment, which removes the same keys together with its own.
 */
package rs.posta.app.features.main.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import api.ApiErrors
import api.ApiService
import api.AppServiceClient
import b7.ToastUtils
import ed.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.DeleteAccount
import storage.PreferencesManager

/**
 * Settings: deletes the logged-in user's account (DeleteAccount with the user's name); the wallet
 * session, this device's PIN and its fingerprint choice end with it and the settings show again.
 */
class DeleteAccountFragment : Fragment(R.layout.fragment_delete_account) {

    /**
     * The one pending delete request; a later tap, possible only after a failure, replaces it.
     */
    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preferences = PreferencesManager(requireContext())
        val translations = preferences.translatedText
        ViewCompat.requireViewById<TextView>(view, R.id.delete_title).text =
            translations?.delete_account_alert_title ?: getString(R.string.delete_account_button)
        // This text has no resource fallback; without translations it is set to null, which a
        // TextView shows as empty.
        ViewCompat.requireViewById<TextView>(view, R.id.delete_question).text = translations?.delete_account_alert_description
        ViewCompat.requireViewById<View>(view, R.id.delete_button).setOnClickListener { button ->
            button.isEnabled = false
            val username = preferences.prefs.getString("username", "")
            disposable = AppServiceClient(requireContext()).retrofit.create(ApiService::class.java)
                .deleteAccount(DeleteAccount(username))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    preferences.prefs.edit {
                        // Removes both session lists plus the fingerprint choice, so neither the
                        // account keys nor the phone number and device PIN stay stored.
                        for (key in SESSION + WalletLogoutFragment.SESSION + "UseFingerprint") remove(key)
                    }
                    ToastUtils.showToast(requireContext(), response.message)
                    findNavController().navigateUp()
                }, { error ->
                    button.isEnabled = true
                    // Enabling the button again lets the user retry after the toast.
                    ToastUtils.showToast(requireContext(), ApiErrors.reason(error))
                })
        }
    }

    override fun onDestroy() {
        // Disposing stops the pending request's callbacks, which call requireContext and
        // findNavController; those would throw once the fragment is detached.
        disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    /**
     * SESSION lists the keys that identify the logged-in account.
     */
    companion object {
        /** The wallet session's preferences, which end with the account. */
        val SESSION = listOf("token", "is_user_logged_in", "isVerified", "username")
    }
}
