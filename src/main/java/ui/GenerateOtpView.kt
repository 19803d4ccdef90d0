package ui

import rs.posta.app.features.loginRegister.otp.ui.GenereateOtpFragment

interface GenerateOtpView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun resendOtp()

    /** Asks for a code for the phone number entered. */
    fun requestOtp() = (this as GenereateOtpFragment).presenter.requestOtp()
}
