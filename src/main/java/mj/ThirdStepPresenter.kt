/*
 * Loads free appointments into the fragment's adapter and reserves the one stored in
 * selectedEvent. Both requests run on the io scheduler and are handled on the main thread. They
 * hide progress either way and toast ApiErrors' reason on failure. A successful reservation
 * navigates to the step router with step 4 and puts the server's reservation in eventBundle.
 */
package mj

import androidx.core.os.bundleOf
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.identification.Event
import rs.posta.app.domain.identification.EventReservationRequestModel
import rs.posta.app.domain.identification.IdentificationApi
import rs.posta.app.features.main.identification.ThirdStepFragment

/**
 * The free appointments for the video call; the chosen one is reserved and the identification goes
 * on (through its router) to the fourth step with it.
 */
class ThirdStepPresenter(view: ThirdStepFragment) : BasePresenter<ThirdStepFragment>(view) {

    /**
     * This is a getter, so the service is created anew on each access.
     */
    private val api get() = appServiceClient.retrofit.create(IdentificationApi::class.java)

    /** The appointment chosen in the list. */
    var selectedEvent: Event? = null

    fun getFreeEvents() {
        view.showProgress()
        disposable = api.getFreeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                view.hideProgress()
                // If the binding has no adapter yet, the list is dropped. A null list becomes
                // empty, so the rows clear.
                view.binding.adapter?.items = events.events.orEmpty()
                // Both an empty and a null list show empty_events, which is null when translate is
                // null.
                if (events.events.isNullOrEmpty()) view.showToast(translate?.empty_events)
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }

    fun onNextClick() {
        // With no appointment chosen, no request is sent and no message shows.
        val event = selectedEvent ?: return
        view.showProgress()
        disposable = api.doEventReservation(EventReservationRequestModel(event.id.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reserved ->
                view.hideProgress()
                NavHostFragment.findNavController(view).navigate(R.id.stepHandlerFragment,
                    bundleOf("currentStepVideoIdent" to 4, "eventBundle" to reserved))
            }, { error ->
                view.hideProgress()
                view.showToast(ApiErrors.reason(error))
            })
    }
}
