package postofficesmap

import com.google.android.gms.maps.model.LatLng
import rs.posta.app.features.posta.core.models.GISObjekatOut
import rs.posta.app.features.posta.core.models.PostLocation

/** The post offices' map: the locations, the tapped office's details, loading, failed, where the map looks. */
data class PostOfficesMapState(
    val locations: List<PostLocation> = emptyList(),
    val details: GISObjekatOut? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val cameraPosition: LatLng
)
