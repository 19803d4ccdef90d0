package facilitymap

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.collections.MarkerManager
import rs.posta.app.features.main.facilities.ui.FacilityFragment

/** The markers of the facilities' map, whose clicks and info windows the cluster manager takes. */
class FacilityMapListener(private val fragment: FacilityFragment, map: GoogleMap) : MarkerManager(map)
