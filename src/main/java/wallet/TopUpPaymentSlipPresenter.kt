package wallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.wallet.TopUpPaymentSlipModelRequest
import rs.posta.app.domain.wallet.WalletApi
import rs.posta.app.features.main.wallet.ui.TopUpWalletPaymentSlipFragment

/**
 * A top-up by payment slip: the backend's slip for the wallet (whom to pay, with which
 * reference), shown beside the user as the payer.
 */
class TopUpPaymentSlipPresenter(view: TopUpWalletPaymentSlipFragment) :
    BasePresenter<TopUpWalletPaymentSlipFragment>(view) {

    fun requestPaymentSlip(walletNumber: String) {
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .generatePaymentSlipDraft(TopUpPaymentSlipModelRequest(walletNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ slip ->
                view.binding.instruction = slip.instruction
            }, { error ->
                view.showToast(ApiErrors.reason(error))
            })
    }
}
