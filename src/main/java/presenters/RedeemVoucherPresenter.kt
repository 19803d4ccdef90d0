/*
 * Sends one voucher redemption and reports the result as a toast: the success text with the amount
 * and code, or the failure's reason.
 */
package presenters

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.RedeemVoucheModel
import rs.posta.app.domain.wallet.RedeemVoucherRequestModel
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/**
 * Redeems a voucher by its PIN: its amount goes into the wallet.
 */
class RedeemVoucherPresenter(view: RedeemVoucherView) : BasePresenter<RedeemVoucherView>(view) {

    fun redeemVoucher(pin: String) {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java)
            .redeemVoucher(RedeemVoucherRequestModel(RedeemVoucheModel(pin.trim())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ voucher ->
                view.hideProgress()
                val success = translateModel?.redeem_voucher_success ?: context.getString(R.string.redeem_voucher_success)
                // The toast joins the success text, the formatted amount and the voucher's code
                // with single spaces.
                view.showToast("$success ${AmountFormatter.format(voucher.amount)} ${voucher.code}")
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
