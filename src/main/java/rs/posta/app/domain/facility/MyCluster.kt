/*
 * Represents one map marker for the clustering library. Its position is fixed at construction, and
 * its title and snippet are exposed through the ClusterItem getters. The two-argument constructor
 * leaves title and snippet as empty strings.
 */
package rs.posta.app.domain.facility

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import com.google.android.gms.maps.model.BitmapDescriptor

class MyCluster(lat: Double, lng: Double) : ClusterItem {

    private val position: LatLng = LatLng(lat, lng)
    private var title: String = ""
    private var snippet: String = ""

    private var icon: BitmapDescriptor? = null

    constructor(lat: Double, lng: Double, title: String, snippet: String) : this(lat, lng) {
        this.title = title
        this.snippet = snippet
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSnippet(): String {
        return snippet
    }

    override fun getPosition(): LatLng {
        return position
    }

    override fun getZIndex(): Float? = null

}
