/*
 * View of the QR scanner; beyond AppServiceAccess it declares only showLoading.
 */
package presentation

import services.AppServiceAccess

interface QrCodeScannerView : AppServiceAccess {

    fun showLoading()
}
