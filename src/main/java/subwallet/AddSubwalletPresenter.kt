/*
 * Sends one sub-wallet request on a background thread and reports back to the view on the main
 * thread. Progress is shown before the call and hidden on both outcomes. Success shows the
 * request-sent text, translated when available, and failure shows ApiErrors' reason.
 */
package subwallet

import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.family.AddSubwalletRequest
import rs.posta.app.domain.family.FamilyApi

/**
 * Asks another user (by phone or e-mail) to become a sub-wallet under an alias.
 */
class AddSubwalletPresenter(view: AddSubwalletView) : BasePresenter<AddSubwalletView>(view) {

    fun addSubwallet(alias: String, identifier: String, identifierKind: String) {
        view.showProgress()
        // Keeps only the latest subscription in disposable.
        disposable = appServiceClient.retrofit.create(FamilyApi::class.java)
            .addSubWallet(AddSubwalletRequest(alias, identifier, identifierKind))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgress()
                view.showToast(translateModel?.request_sent ?: context.getString(R.string.request_sent))
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
