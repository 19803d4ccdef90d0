package ui

import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment

interface CheckOtpView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun resendOtp()

    /** Asks for a new code for the screen's phone number. */
    fun requestOtp() = (this as CheckOtpFragment).presenter.requestOtp()
}
