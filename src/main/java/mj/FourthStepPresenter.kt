/*
 * Drives the video identification step with RxJava: each request runs on the io scheduler, its
 * result is handled on the main thread, and the subscription is kept in disposable. startVideoCall
 * shows progress, asks the server to start the identification, then reveals the web view with the
 * call page. cancelEvent cancels the reservation, posts CloseWebView, hides the web view and
 * navigates to the step router. In both, a failure only shows ApiErrors' reason as a toast.
 */
package mj

import android.view.View
import androidx.core.os.bundleOf
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.CloseWebView
import rs.posta.app.domain.identification.Event
import rs.posta.app.domain.identification.EventReservationRequestModel
import rs.posta.app.domain.identification.IdentificationApi
import rs.posta.app.features.main.identification.FourthStepFragment

/**
 * The video call at the reserved time: the identification is started and the call's page opens;
 * cancelling the appointment closes it.
 */
class FourthStepPresenter(view: FourthStepFragment) : BasePresenter<FourthStepFragment>(view) {

    /**
     * This is a getter, so each access creates the service anew from the client's Retrofit.
     */
    private val api get() = appServiceClient.retrofit.create(IdentificationApi::class.java)

    fun startVideoCall() {
        view.showProgress()
        disposable = api.initVideoIdentification()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgress()
                view.binding.webViewCamera.visibility = View.VISIBLE
                // Retrofit's base URL ends in a slash, so the call page's path is appended
                // directly to it.
                view.binding.webViewCamera.loadUrl(appServiceClient.retrofit.baseUrl().toString() + "mobile_vi/video-call")
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }

    /** Cancels the appointment and closes the call, then goes through the steps' router to the step (0 leaves). */
    fun cancelEvent(event: Event?, step: Int) {
        // With a null event the id sent is the text "null", since toString works on null.
        disposable = api.cancelEventReservation(EventReservationRequestModel(event?.id.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showToast(response.message)
                // This runs only on success; after a failure the call page stays and no navigation
                // happens.
                EventBus.getDefault().post(CloseWebView())
                view.binding.webViewCamera.visibility = View.GONE
                NavHostFragment.findNavController(view).navigate(R.id.action_fourthStepFragment_to_stepHandlerFragment,
                    bundleOf("currentStepVideoIdent" to step))
            }, { error -> view.showToast(ApiErrors.reason(error)) })
    }
}
