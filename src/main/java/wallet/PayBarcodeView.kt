/*
 * Loading and message callbacks of a screen that shows a payment code.
 */
package wallet

interface PayBarcodeView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)
}
