package facilities

import api.ApiErrors
import b7.ToastUtils
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.domain.facility.FacilityApi
import rs.posta.app.domain.facility.MyCluster
import rs.posta.app.features.main.facilities.ui.FacilityFragment

/** The facilities from the backend, as items of the map's clusters (name, and address as snippet). */
class FacilityPresenter(view: FacilityFragment) : BasePresenter<FacilityFragment>(view) {

    /** Loaded so far; the map shows them once both they and the map are there. */
    var facilities: List<MyCluster> = emptyList()

    fun onViewCreated() {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(FacilityApi::class.java).getFacilities()
            .map { response ->
                response.items.map {
                    MyCluster(it.coordinates.lat, it.coordinates.long, it.name,
                        "${it.address.street} ${it.address.streetNumber}, ${it.address.locality}")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view.hideProgress()
                facilities = items
                view.showFacilities()
            }, { error ->
                view.hideProgress()
                ToastUtils.showToast(context, ApiErrors.reason(error))
            })
    }
}
