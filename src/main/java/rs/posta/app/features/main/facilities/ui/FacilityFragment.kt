package rs.posta.app.features.main.facilities.ui

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import base.BasePresenter
import clustering.ClusterManager
import clusterview.ClusterMarkerLocationTracker
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import databinding.FacilitiesFragmentBinding
import facilities.FacilityPresenter
import facilities.FacilityView
import facilitymap.FacilityClusterRenderer
import facilitymap.FacilityMapListener
import helpers.MapHelper
import java.util.Objects
import lambdas.IndexedLambda
import logging.Logger
import maps.CameraIdleListenerStub
import maps.MapController
import maps.MapFragmentDelegate
import maps.MapReadyCallback
import maps.MapReadyCallbackStub
import parcel.ParcelWriter
import rs.fenlevik.pttandroidapp.R
import util.ProgressUtils
import util.ThreadUtils

/**
 * Shows facilities as clustered markers on a map; the map arrives later through onMapReady.
 */
class FacilityFragment : BaseFragment<FacilityPresenter>(), FacilityView, MapReadyCallback {
    lateinit var binding: FacilitiesFragmentBinding
    lateinit var googleMap: MapController
    private var mapHelper: MapHelper? = null
    private var clusterManager: ClusterManager? = null
    override fun createPresenter(): BasePresenter<*> = FacilityPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FacilitiesFragmentBinding.inflate(inflater, parent, false)
        binding.apply {
            model = presenter.translateModel
        }
        return binding.root
    }

    /**
     * Presenter subscriptions are disposed before super.onDestroy so pending work stops reaching
     * this fragment.
     */
    override fun onDestroy() {
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Objects.toString(savedInstanceState)
        Logger.log(arrayOf<Any>())
        // clusterManager is only set in onMapReady, so a view recreated after the map arrived
        // skips presenter setup and a second map request.
        if (clusterManager == null) {
            presenter.onViewCreated()
            (childFragmentManager.findFragmentById(R.id.facility_map) as SupportMapFragment?)?.apply {
                // The map request must be made on the main thread; this check fails fast
                // otherwise.
                ThreadUtils.checkMainThread("getMapAsync must be called on the main thread.")
                // Requests the map right away when the fragment's delegate exists, otherwise queues this callback
                val helper = mapDelegate
                val lifecycleDelegate = helper.delegate
                if (lifecycleDelegate != null) {
                    val fragmentDelegate = lifecycleDelegate as MapFragmentDelegate
                    try {
                        val binder = fragmentDelegate.delegate
                        val callback = MapReadyCallbackStub(this@FacilityFragment, 1)
                        val parcel = binder.obtainParcel()
                        ParcelWriter.writeInterface(parcel, callback)
                        binder.transact(parcel, 12)
                    } catch (e: RemoteException) {
                        // RemoteException is rethrown unchecked so callers need no handler.
                        throw RuntimeRemoteException(e)
                    }
                } else {
                    helper.mapReadyCallbacks.add(this@FacilityFragment)
                }
            }
        }
    }

    override fun onMapReady(googleMap: MapController) {
        this.googleMap = googleMap
        val manager = ClusterManager(activity, this.googleMap, FacilityMapListener(this, this.googleMap))
        // Setting clusterManager here is what makes later onViewCreated calls skip the map
        // request.
        clusterManager = manager
        this.googleMap.apply {
            // Registers the cluster manager as the map's camera idle listener
            val mapDelegate = delegate
            try {
                val cameraIdleListener = CameraIdleListenerStub(manager)
                val parcel = mapDelegate.obtainParcel()
                ParcelWriter.writeInterface(parcel, cameraIdleListener)
                mapDelegate.transact(parcel, 99)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // The cluster manager also takes marker clicks, so cluster and single-item taps both
            // go through it.
            setOnMarkerClickListener(clusterManager)
            clusterManager!!.apply {
                val itemClickListener = IndexedLambda(28, this@FacilityFragment)
                clusterItemClickListener = itemClickListener
                (markerCollection as ClusterMarkerLocationTracker).clickListener = itemClickListener
            }
            clusterManager?.setRenderer(FacilityClusterRenderer(requireContext(), this@FacilityFragment.googleMap, clusterManager))
        }
    }


    override fun showProgress() {
        ProgressUtils.show(binding.titleHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.titleHeader.progressBar)
    }

    companion object {

        const val defaultCode = 0
    }

}
