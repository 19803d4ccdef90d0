/*
 * Callbacks of the send-to-wallet screen: the sender, the favourites list, progress and messages.
 */
package presentation

import rs.posta.app.domain.User
import rs.posta.app.domain.family.FavoriteSpinnerItem

interface SendMoneyEmailView {

    fun bindUser(user: User)

    fun showFavorites(favorites: List<FavoriteSpinnerItem>)

    fun showProgress()

    fun hideProgress()

    fun showMessage(message: String?)
}
