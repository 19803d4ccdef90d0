package presenters

import api.ApiErrors
import appservice.AppServiceAccess
import base.BasePresenter
import io.reactivex.functions.BiConsumer
import rs.posta.app.domain.User

/** The card holder's name: as stored (pref user_fullName), else the logged-in user's. */
class CardDetailsPresenter(view: AppServiceAccess) : BasePresenter<AppServiceAccess>(view) {

    fun getFullName(): String = prefs.getString("user_fullName", "").orEmpty()

    val userCallback = BiConsumer<User?, Throwable?> { user, error ->
        view.hideProgress()
        if (user != null) view.saveFullName(user) else view.showToast(error?.let(ApiErrors::reason))
    }
}
