/*
 * Progress and message calls for the sub-wallet screen.
 */
package updatesubwallet

interface UpdateSubwalletView {
    fun showProgress()

    fun hideProgress()

    fun showMessage(message: String?)
}
