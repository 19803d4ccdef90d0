/*
 * Loads the requests into the fragment's adapter and sends an accept or deny answer for one of
 * them. A successful answer reloads the list. Results arrive on the main thread, and errors become
 * toasts.
 */
package jj

import api.ApiErrors
import b7.ToastUtils
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.family.SendResponseFamily
import rs.posta.app.features.main.family.FamilyRequestsFragment

/**
 * The requests other users sent to join their family, and the answer to one of them.
 */
class FamilyRequestsPresenter(view: FamilyRequestsFragment) : BasePresenter<FamilyRequestsFragment>(view) {

    private val api get() = appServiceClient.retrofit.create(FamilyApi::class.java)

    /**
     * doFinally stops the swipe-refresh spinner on success and on error alike.
     */
    fun load() {
        disposable = api.getFamilyRequests()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.binding.swiperefresh.isRefreshing = false }
            .subscribe({ requests -> view.binding.adapter?.items = requests }, { error -> toast(ApiErrors.reason(error)) })
    }

    fun respond(requestId: Int, accept: Boolean) {
        disposable = api.respondToFamilyRequest(SendResponseFamily(requestId, accept))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                toast(response.message)
                // Reloads so the list shows the requests as they stand after the answer.
                load()
            }, { error -> toast(ApiErrors.reason(error)) })
    }

    /**
     * Skips the toast when the view has no context, as when the fragment is detached.
     */
    private fun toast(message: String?) {
        (view.context)?.let { ToastUtils.showToast(it, message) }
    }
}
