/*
 * Uploads the photo of the ID's back and moves on. onCameraClick lets ImageUtils take a picture
 * with the view's request code. onNextClick sends view.selectedBitmap as the "back" upload, then
 * goes to the third step on success or toasts the error.
 */
package mj

import api.ApiErrors
import base.BasePresenter
import identificationsteps.idUpload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.identification.IdentificationApi
import rs.posta.app.features.main.identification.SecondStepFragment
import utils.ImageUtils

/** The photo of the ID document's back: taken with the camera, uploaded, then the third step. */
class SecondStepPresenter(view: SecondStepFragment) : BasePresenter<SecondStepFragment>(view) {

    fun onCameraClick() = ImageUtils.takePicture(view, view.requestCode)

    fun onNextClick() {
        // Without a photo the tap does nothing: no progress and no message.
        val photo = view.selectedBitmap ?: return
        view.showProgress()
        disposable = appServiceClient.retrofit.create(IdentificationApi::class.java).uploadId(idUpload("back", photo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgress()
                view.navigateToThirdStep()
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
