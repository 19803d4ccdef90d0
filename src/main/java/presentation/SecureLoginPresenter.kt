package presentation

import android.content.SharedPreferences
import api.ApiErrors
import api.ApiService
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Unlocks the wallet with the PIN set on this device: the backend checks it and opens a new
 * session, which is kept.
 */
class SecureLoginPresenter(view: SecureLoginView) : BasePresenter<SecureLoginView>(view) {

    val preferences: SharedPreferences
        get() = prefs

    /** The PIN set on this device, empty when none is. */
    val securityCode: String
        get() = prefs.getString("wallet_secure", "").orEmpty()

    val username: String
        get() = prefs.getString("username", "").orEmpty()

    val phoneNumber: String
        get() = prefs.getString("phoneNumber", "").orEmpty()

    /** The PIN entered (or the device's, after a fingerprint). */
    var pin: String = ""

    fun login(username: String, pin: String, phoneNumber: String) {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(ApiService::class.java)
            .pinLogin(mapOf("username" to username, "pin" to pin, "phone_number" to phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ session ->
                session.store(prefs)
                view.hideProgress()
                view.onLoginResult(session.status, session.message.orEmpty())
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
                view.resetPinView()
            })
    }
}
