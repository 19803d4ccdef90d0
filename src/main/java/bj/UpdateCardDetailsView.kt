/*
 * Screen side of card settings: loading indicator and messages.
 */
package bj

interface UpdateCardDetailsView {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)
}
