package facilitymap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import rs.posta.app.domain.facility.MyCluster

/** Draws the facilities' markers and clusters as the map utilities do. */
class FacilityClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<MyCluster>?) :
    DefaultClusterRenderer<MyCluster>(context, map, clusterManager)
