/*
 * A serializable post location record that the Maps clustering library can place as a marker. Its
 * position is built from the two coordinates, both title and snippet show Naziv, and it sets no
 * z-index.
 */
package rs.posta.app.features.posta.core.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlinx.serialization.Serializable

@Serializable
class PostLocation(val Tip: TipPoste?,
                   val Id: String,
                   val KoordinataX: Double,
                   val KoordinataY: Double,
                   val Naziv: String,
                   val Naselje: String,
                   val Adresa: String,
                   val RadnoVreme: String,
                   val RradnoVremeBankomata: String,
                   val Radi: String): ClusterItem  {
    /**
     * KoordinataY fills the latitude slot and KoordinataX the longitude, so swapping them would
     * misplace every marker.
     */
    override fun getPosition(): LatLng =
        LatLng(KoordinataY, KoordinataX)

    override fun getTitle(): String =
        Naziv

    override fun getSnippet(): String =
        Naziv

    override fun getZIndex(): Float? = null

}
