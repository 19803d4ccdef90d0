package wi

import api.ApiErrors
import api.ApiService
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.User
import rs.posta.app.features.loginRegister.registration.ui.RegistrationFragment

/**
 * Registers the new user (e-mail, password and the checked phone number): the backend signs them
 * in, the session is kept and the success screen follows.
 */
class RegistrationPresenter(view: RegistrationFragment) : BasePresenter<RegistrationFragment>(view) {

    fun registerUser(email: String, password: String) {
        val user = User(username = email, password = password, email = email,
            phoneNumber = view.arguments?.getString("phoneNumber").orEmpty())
        view.showProgress()
        disposable = appServiceClient.retrofit.create(ApiService::class.java).register(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ session ->
                session.store(prefs)
                view.hideProgress()
                view.binding.user = user
                view.navigateToSuccess()
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
