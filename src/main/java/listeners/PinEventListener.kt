package listeners

import rs.posta.app.core.ui.view.PinView
import rs.posta.app.features.loginRegister.security.ui.SecureLoginFragment

/**
 * A PIN entered on the secure login (index 2): it is the PIN the login sends.
 */
class PinEventListener(private val fragment: SecureLoginFragment, private val index: Int) : PinView.PinViewEventListener {

    override fun onDataEntered(pinview: PinView?, fromUser: Boolean) {
        if (index == 2) {
            fragment.presenter.pin = pinview?.value.orEmpty()
            fragment.submitLogin()
        }
    }
}
