/*
 * Sends the front photo as a multipart upload on the IO thread and answers the view on the main
 * thread. Success opens the second step, and failure shows the API error's reason.
 */
package identificationsteps

import android.graphics.Bitmap
import api.ApiErrors
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.identification.IdentificationApi

/** Uploads the front of the ID document, then the second step follows. */
class FirstStepPresenter(view: FirstStepView) : BasePresenter<FirstStepView>(view) {

    fun upload(photo: Bitmap) {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(IdentificationApi::class.java).uploadId(idUpload("front", photo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress is hidden on both outcomes before the next step opens or the message
                // shows.
                view.hideProgress()
                view.openSecondStep()
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
