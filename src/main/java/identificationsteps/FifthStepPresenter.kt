package identificationsteps

import androidx.core.content.edit
import api.ApiErrors
import b7.ToastUtils
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.identification.IdentificationApi

/**
 * The user confirms the data the operator took from the document; the identification is done, and
 * recorded (pref isIdentified, which the cards read).
 */
class FifthStepPresenter(view: FifthStepView) : BasePresenter<FifthStepView>(view) {

    fun verifyUserData() {
        disposable = appServiceClient.retrofit.create(IdentificationApi::class.java).verifyUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                prefs.edit { putBoolean("isIdentified", true) }
                ToastUtils.showToast(context, response.message)
                view.openStepHandler()
            }, { error -> ToastUtils.showToast(context, ApiErrors.reason(error)) })
    }
}
