/*
 * The calls the QR slip's presenter makes: loading, cancel and error text.
 */
package presentation

interface QrCodeScannerDetailsResultView {

    fun showLoading()

    fun hideLoading()

    fun onCancel()

    fun showError(message: String)
}
