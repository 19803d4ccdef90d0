package wallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.CurrencyAmount
import rs.posta.app.domain.wallet.PayBarcodeRequestModel
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.features.main.wallet.ui.PayBarcodeFragment

/**
 * A payment by code in a shop or online: the backend issues a confirmation code and PIN, up to
 * the wallet's available amount, which the screen shows for the payee.
 */
class PayBarcodePresenter(view: PayBarcodeFragment) : BasePresenter<PayBarcodeFragment>(view) {

    fun barcodePayment(instructionId: String) {
        val available = view.arguments?.getFloat("availableAmount", 0f) ?: 0f
        view.showLoading()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .barcodePayment(PayBarcodeRequestModel(instructionId, CurrencyAmount(available, "RSD")))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payment ->
                view.hideLoading()
                view.binding.payment = payment
            }, { error ->
                view.hideLoading()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    fun dispose() {
        disposable?.dispose()
    }
}
