package yi

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.ApiErrors
import api.ApiService
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.loginRegister.security.ui.PinConfirmFragment

/**
 * A new PIN: its first entry leads to its confirmation; when both entries match, the fingerprint
 * choice follows, then the backend keeps the PIN for the signed-in user and the device keeps it
 * for the secure login ("wallet_secure").
 */
class PinPresenter(view: PinMvpView) : BasePresenter<PinMvpView>(view) {

    val preferences: SharedPreferences
        get() = prefs

    val phoneNumber: String
        get() = prefs.getString("phoneNumber", "").orEmpty()

    val token: String
        get() = prefs.getString("token", "").orEmpty()

    /** The new PIN, once its two entries match. */
    var pin: String = ""

    fun verifyPin(pin: String) {
        val first = (view as Fragment).arguments?.getString("pin")
        when {
            first == null -> NavHostFragment.findNavController(view as Fragment)
                .navigate(R.id.action_pinFragment_to_pinConfirmFragment, bundleOf("pin" to pin))
            first != pin -> view.showError(translateModel?.pins_dont_match ?: context.getString(R.string.pins_dont_match))
            else -> {
                this.pin = pin
                (view as PinConfirmFragment).showIdentityConfirmation()
            }
        }
    }

    /** Sets the PIN of the user whose session the token is (the phone number names the device's user). */
    fun login(phoneNumber: String, token: String, pin: String) {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(ApiService::class.java).setPin(mapOf("pin" to pin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                prefs.edit { putString("wallet_secure", pin) }
                view.hideProgress()
                view.onLoginSuccess(1, response.message.orEmpty())
            }, { error ->
                view.hideProgress()
                view.showError(ApiErrors.reason(error))
            })
    }
}
