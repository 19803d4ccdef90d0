package wi

import base.BasePresenter
import rs.posta.app.features.loginRegister.registration.ui.RegistrationSuccessFragment

/**
 * The registration's confirmation reads the translations only.
 */
class RegistrationSuccessPresenter(view: RegistrationSuccessFragment) : BasePresenter<RegistrationSuccessFragment>(view)
