package rs.posta.app.features.main.facilities.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import base.BasePresenter
import bindings.FacilitiesFragmentBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.clustering.ClusterManager
import facilities.FacilityPresenter
import facilities.FacilityView
import facilitymap.FacilityClusterRenderer
import lambdas.IndexedLambda
import b7.ProgressUtils
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.facility.MyCluster

/**
 * Shows facilities as clustered markers on a map; the map arrives later through onMapReady.
 */
class FacilityFragment : BaseFragment2<FacilityPresenter>(), FacilityView, OnMapReadyCallback {
    lateinit var binding: FacilitiesFragmentBinding
    lateinit var googleMap: GoogleMap
    private var clusterManager: ClusterManager<MyCluster>? = null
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
        // clusterManager is only set in onMapReady, so a view recreated after the map arrived
        // skips presenter setup; its new map is asked for all the same.
        if (clusterManager == null) {
            presenter.onViewCreated()
        }
        (childFragmentManager.findFragmentById(R.id.facility_map) as SupportMapFragment?)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val manager = ClusterManager<MyCluster>(activity, this.googleMap)
        // Setting clusterManager here is what makes later onViewCreated calls skip the presenter
        // setup.
        clusterManager = manager
        this.googleMap.apply {
            // Registers the cluster manager as the map's camera idle listener
            setOnCameraIdleListener(manager)
            // The cluster manager also takes marker clicks, so cluster and single-item taps both
            // go through it.
            setOnMarkerClickListener(clusterManager)
            clusterManager!!.apply {
                val itemClickListener = IndexedLambda(28, this@FacilityFragment)
                setOnClusterItemClickListener(itemClickListener)
            }
            clusterManager?.setRenderer(FacilityClusterRenderer(requireContext(), this@FacilityFragment.googleMap, clusterManager))
        }
        showFacilities()
    }

    /** Puts the loaded facilities on the map, once both the map and the facilities are there. */
    fun showFacilities() {
        val manager = clusterManager ?: return
        manager.clearItems()
        manager.addItems(presenter.facilities)
        manager.cluster()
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
