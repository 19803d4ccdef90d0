package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import api.ApiErrors
import api.ApiService
import api.AppServiceClient
import b7.ToastUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.User
import services.AppServiceAccess
import storage.PreferencesManager
import wallet.TopUpPaymentSlipView

/**
 * What several screens share: copying a shown text, and loading the logged-in user for them.
 */
object PresenterFactory {

    /** Puts the text on the clipboard and says so. */
    fun copyText(view: View, text: String) {
        val context = view.context
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(text, text))
        ToastUtils.showToast(context, PreferencesManager(context).translatedText?.copy ?: context.getString(R.string.copy))
    }

    fun bindField(view: View, text: String?) = copyText(view, text.orEmpty())

    /** What a screen leaves for the one it goes back to (its arguments). */
    var resultArgs: Bundle? = null
        private set

    fun setResultWithArgs(args: Bundle?) {
        resultArgs = args
    }

    /** Loads the user for the top-up slip, which shows it as the payer. */
    fun bindAppService(view: TopUpPaymentSlipView, client: AppServiceClient): Disposable =
        user(client).subscribe({ user ->
            view.hideProgress()
            view.showPaymentSlip(user)
        }, { error ->
            view.hideProgress()
            view.showToast(ApiErrors.reason(error))
        })

    fun create(access: AppServiceAccess, client: AppServiceClient): Disposable =
        user(client).subscribe({ user ->
            access.setUser(user)
            access.hideLoading()
        }, { error ->
            access.hideLoading()
            access.showError(ApiErrors.reason(error))
        })

    private fun user(client: AppServiceClient): Single<User> =
        client.retrofit.create(ApiService::class.java).getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
