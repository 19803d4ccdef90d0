/*
 * The add-sub-wallet screen: progress and toasts.
 */
package subwallet

interface AddSubwalletView {
    fun showToast(message: String)

    fun showProgress()

    fun hideProgress()
}
