/*
 * Progress and toast callbacks of the prepaid top-up screen.
 */
package wallet

interface TopUpPrepaidView {

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
