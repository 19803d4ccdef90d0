/*
 * Reads the phone number typed on the screen and asks the backend to send a code to it. On success
 * it stores the number on the fragment, shows the response message and opens the code check screen
 * with the number. A failure only shows the error reason.
 */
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
import rs.posta.app.features.loginRegister.otp.ui.GenereateOtpFragment

/**
 * The user's phone number: the backend sends it a code by SMS, and the code's screen follows.
 */
class GenerateOtpPresenter(view: GenereateOtpFragment) : BasePresenter<GenereateOtpFragment>(view) {

    fun requestOtp() {
        // Surrounding spaces are trimmed, and nothing here stops an empty number from being sent.
        val phoneNumber = view.binding.etPhoneNumber.text.toString().trim()
        view.showLoading()
        disposable = appServiceClient.retrofit.create(ApiService::class.java)
            .requestOtp(UserPhoneNumberExistRequestModel(phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                // The number is stored on the fragment only after the backend has accepted it.
                view.phoneNumber = phoneNumber
                view.showMessage(response.message)
                NavHostFragment.findNavController(view)
                    .navigate(R.id.action_registerWalletFragment_to_checkOtpFragment, bundleOf("phoneNumber" to phoneNumber))
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
