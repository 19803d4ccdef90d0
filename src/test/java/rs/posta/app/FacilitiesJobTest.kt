package rs.posta.app

import b7.NavigationHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.cards.ui.CardsFragment
import rs.posta.app.features.main.facilities.ui.FacilityFragment

/**
 * The facilities from the backend as the map's cluster items under the screen's title: one cluster
 * from afar, a marker each closer; a tap on one shows it.
 */
@RunWith(RobolectricTestRunner::class)
class FacilitiesJobTest : WalletTabJobs() {

    @Test
    fun facilitiesShowAsMarkersAndATapShowsOne() {
        walletTab("ana.petrovic@example.rs")
        val facilities = open<FacilityFragment>(R.id.facilityFragment)
        assertEquals("Lokacije", facilities.binding.titleHeader.tvTitle.text.toString())
        await("the facilities' cluster") { runCatching { facilities.googleMap.markers.size == 1 }.getOrDefault(false) }
        val map = facilities.googleMap

        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(44.5, 20.5)).zoom(8f).build()))
        await("a marker for each facility") { map.markers.size == 4 && map.markers.all { it.title != null } }
        assertEquals(setOf("Pošta Beograd 6", "Pošta Beograd 11", "Pošta Novi Sad 1", "Pošta Niš 1"), map.markers.map { it.title }.toSet())

        map.markerClickListener.onMarkerClick(map.markers.single { it.title == "Pošta Novi Sad 1" })
        assertEquals("Pošta Novi Sad 1\nNarodnih heroja 2, Novi Sad", lastToast())

        // Back from another screen, the new view's map gets the facilities too
        open<CardsFragment>(R.id.cardsFragment)
        NavigationHelper.findNavController(main, R.id.mainNavFragment).popBackStack()
        await("the new map's cluster") { facilities.googleMap !== map && facilities.googleMap.markers.size == 1 }
    }
}
