package ui

import androidx.core.os.bundleOf
import api.ApiErrors
import api.ApiService
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.UserPhoneNumberExistRequestModel
import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment

/**
 * The code sent to the user's phone: the backend checks it, and the registration follows, or for
 * a number that a user has, the password login that sets this device's PIN; a new code can be asked for.
 */
class CheckOtpPresenter(view: CheckOtpFragment) : BasePresenter<CheckOtpFragment>(view) {

    private val api get() = appServiceClient.retrofit.create(ApiService::class.java)

    fun checkOtp(phoneNumber: String, code: String) {
        view.showLoading()
        disposable = api.checkOtp(mapOf("phone-number" to phoneNumber, "otp" to code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ phone ->
                view.hideLoading()
                // A known number signs in with the password to set this device's PIN; as from the secure
                // login, so the login stays instead of going back to the number's screen
                if (phone.exists) NavHostFragment.findNavController(view).navigate(R.id.login_navigation_setup_pin,
                    bundleOf("phoneNumber" to phoneNumber, "username" to phone.username, "isFromSecureLogin" to true))
                else NavHostFragment.findNavController(view)
                    .navigate(R.id.action_checkOtpFragment_to_registrationFragment, bundleOf("phoneNumber" to phoneNumber))
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    fun requestOtp() {
        view.showLoading()
        disposable = api.requestOtp(UserPhoneNumberExistRequestModel(view.getPhoneNumber()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                view.showMessage(response.message)
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
