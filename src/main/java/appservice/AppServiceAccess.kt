package appservice

import rs.posta.app.domain.User

/** A screen that shows the logged-in user's name, loaded when it is not known yet. */
interface AppServiceAccess {

    fun saveFullName(user: User)

    fun showProgress()

    fun hideProgress()

    fun showToast(description: String?)
}
