/*
 * Callbacks the cards list screen offers: loading indicator and messages.
 */
package bj

interface CardsListView {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)
}
