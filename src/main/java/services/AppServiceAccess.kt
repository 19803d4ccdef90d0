package services

import rs.posta.app.domain.User

/** A screen that needs the logged-in user. */
interface AppServiceAccess {

    fun setUser(user: User)

    fun hideLoading()

    fun showError(message: String)
}
