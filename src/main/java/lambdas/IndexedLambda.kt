package lambdas

import b7.ToastUtils
import com.google.maps.android.clustering.ClusterManager
import rs.posta.app.domain.facility.MyCluster
import rs.posta.app.features.main.facilities.ui.FacilityFragment

/** A tap on a facility of the map (index 28): shows its name and address. */
class IndexedLambda(private val index: Int, private val fragment: FacilityFragment) :
    ClusterManager.OnClusterItemClickListener<MyCluster> {

    override fun onClusterItemClick(item: MyCluster): Boolean {
        ToastUtils.showToast(fragment.requireContext(), "${item.title}\n${item.snippet}")
        return true
    }
}
