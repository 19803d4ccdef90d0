package bj

import rs.posta.app.domain.User

interface TopUpCardPaymentSlipView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun setUser(user: User)
}
