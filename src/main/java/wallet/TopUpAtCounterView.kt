/*
 * Callbacks of the counter deposit screen: progress, a toast and the code text.
 */
package wallet

interface TopUpAtCounterView {

    fun showQrCode(text: String?)

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
