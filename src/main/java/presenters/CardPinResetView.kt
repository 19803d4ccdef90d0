/*
 * Progress and toast callbacks of the card PIN reset screen.
 */
package presenters

interface CardPinResetView {
    fun showProgress()

    fun hideProgress()

    fun showToast(description: String?)
}
