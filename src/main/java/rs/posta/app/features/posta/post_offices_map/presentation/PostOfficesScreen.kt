/*
 * Shows the post offices on a Google map, with the tapped office's details in a panel below it.
 * The map view is created once; its lifecycle calls follow the screen's lifecycle. It is redrawn
 * only when the view model hands it a new locations list. Each marker carries its PostLocation as
 * its tag, so a tap can pass that location to selectLocation. The view model then fills
 * state.details, which the lower panel renders, including working hours parsed from a
 * '#'-separated string.
 */
package rs.posta.app.features.posta.post_offices_map.presentation

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory
import rs.posta.app.features.posta.core.models.PostLocation
import rs.posta.app.features.posta.core.utils.PostaText

/** Day codes of the service's hours (0 workdays, 1–7 Monday to Sunday, 8 holidays) and their names. */
private val DAYS = listOf(R.string.rsLblWorkDays, R.string.rsLblMonday, R.string.rsLblTuesday, R.string.rsLblWednesday,
    R.string.rsLblThursday, R.string.rsLblFriday, R.string.rsLblWorkSaturday, R.string.rsLblWorkSunday, R.string.rsLblWorkHoliday)

/** A closed office's marker, grey as on the Java map: a post office (1), one with an ATM (12) or a counter. */
private fun closedIcon(context: Context, location: PostLocation) = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.resources,
    when (location.Tip?.id) { 1 -> R.drawable.loc_post_gray; 12 -> R.drawable.loc_post_atm_gray; else -> R.drawable.loc_window_gray }))

/** The post offices as markers on the map; a tapped one's details below it. */
@Composable
fun PostOfficesScreen() {
    val context = LocalContext.current
    // The view model comes from the factory with this context. Within the same owner, viewModel
    // returns the same instance on every recomposition.
    val viewModel: PostOfficesMapViewModel = viewModel(factory = PostaViewModelFactory(context))
    val state by viewModel.state.collectAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white))) {
        // The factory runs once per view. The update block after it runs on each recomposition.
        AndroidView(factory = { MapView(it).apply {
            // Created with no saved state. The map renders only after the start and resume events
            // forwarded below.
            onCreate(null)
            // The map follows the screen's lifecycle: it renders once started and frees what it holds at destroy.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> onPause()
                    Lifecycle.Event.ON_STOP -> onStop()
                    Lifecycle.Event.ON_DESTROY -> onDestroy()
                    else -> {}
                }
            })
        } }, Modifier.fillMaxWidth().weight(1f)) { mapView ->
            val locations = state.locations
            // Used only when the locations change, so a later camera change alone does not move
            // the map.
            val camera = state.cameraPosition
            // A tap changes only the details: the markers and the user's view stay until other locations come.
            if (mapView.tag === locations) return@AndroidView
            // The list is stored on the view before the async map callback, so recompositions in
            // between do not start a second redraw.
            mapView.tag = locations
            // clear removes the old markers before the new ones go on.
            mapView.getMapAsync { map ->
                map.clear()
                // Each marker's tag holds its location for the click listener. Only Radi equal to
                // "0" gets the grey closed icon; any other value keeps the default marker.
                locations.forEach { map.addMarker(MarkerOptions().position(it.position).title(it.Naziv)
                    .apply { if (it.Radi == "0") icon(closedIcon(context, it)) }).tag = it }
                // Returning false keeps the map's default marker behaviour (info window and
                // centring) after the selection.
                map.setOnMarkerClickListener { marker ->
                    viewModel.selectLocation(marker.tag as PostLocation)
                    false
                }
                // Zoom 12 around the state's camera position, applied once per new locations list.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(camera, 12f))
            }
        }
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            // Loading and error are checked separately, so both texts can show at once.
            if (state.isLoading) PostaText(stringResource(R.string.rsLblLoading))
            if (state.isError) PostaText(stringResource(R.string.rsAlrWebServiceConnection))
            state.details?.let { office ->
                PostaText(office.Naziv.orEmpty(), bold = true)
                PostaText("${office.Adresa.orEmpty()}, ${office.Naselje.orEmpty()}")
                if (!office.Telefon.isNullOrEmpty()) PostaText(office.Telefon.orEmpty())
                PostaText(stringResource(R.string.rsLblWorkTime), bold = true)
                // Each '#'-separated piece is "dayCode-hours", and pieces of two characters or
                // fewer are dropped. For example, "1-0800:1900" becomes Monday's name followed by
                // ": 08:00-19:00". A code that is not a number, or is outside 0–8, leaves the day
                // name empty.
                office.RadnoVreme.orEmpty().split('#').filter { it.length > 2 }.forEach {
                    PostaText("${DAYS.getOrNull(it.substringBefore('-').toIntOrNull() ?: -1)?.let { day -> stringResource(day) }.orEmpty()}: " +
                        it.substringAfter('-').replace(Regex("(\\d\\d)(\\d\\d):(\\d\\d)(\\d\\d)"), "$1:$2-$3:$4"))
                }
                // Services are joined with ", ", and the row is skipped when the list is null or
                // empty.
                if (!office.Usluge.isNullOrEmpty()) PostaText("${stringResource(R.string.rsLblServices)}: ${office.Usluge.orEmpty().joinToString(", ")}")
            }
        }
    }
}
