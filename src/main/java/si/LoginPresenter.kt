package si

import api.ApiErrors
import api.ApiService
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.User

/**
 * Signs in with the password: the backend's session is kept (its token only when the user's
 * identity is verified) and the view gets the status (0 while the verification waits) and message.
 */
class LoginPresenter(view: LoginView) : BasePresenter<LoginView>(view) {

    fun submitLogin(username: String, password: String, phoneNumber: String) {
        view.showLoading()
        disposable = appServiceClient.retrofit.create(ApiService::class.java)
            .login(User(username = username, password = password, phoneNumber = phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ session ->
                session.store(prefs)
                view.hideLoading()
                view.showLoginResult(session.status, session.message.orEmpty())
            }, { error ->
                view.hideLoading()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
