/*
 * Drives the find-post flow from start to finish under Robolectric with native graphics, so marker
 * bitmaps hold real pixels. Location permissions are granted but no location is set, so the map
 * starts at a fallback centre and shows an alert. A click on the centre loads nearby offices as
 * markers. A marker click opens its info window, and an info window click starts PostInfoActivity,
 * which the test builds from the captured intent and checks field by field. All map input goes
 * through the listeners and fields that the test reads from FindPostActivity.myMap.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/** Find a post office: markers around the centre, the office's details, and its full info screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindPostJobTest extends ServiceJobs {

    /**
     * Colour of the top-left pixel of a drawable resource looked up by name, for matching marker
     * icons against the resources they should come from.
     */
    private static int iconColour(String name) {
        // An unknown name gives id 0, and the decode that follows fails the test.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", "rs.fenlevik.pttandroidapp");
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(0, 0);
    }

    @Test
    public void nearbyOfficesShowTheirDetailsAndOpenPostInfo() throws Exception {
        // Granted before opening, so the screen can go on to ask for a location. No location is
        // set, which leads to the fallback centre.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FindPostActivity findPost = open(R.id.btnFindPost, FindPostActivity.class);
        // Runs the posted main-thread work, so the camera and the alert are in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // No location is known: the fallback centre, with the alert
        GoogleMap map = FindPostActivity.myMap;
        // Compared to within 0.001 degrees.
        assertEquals(44.0868, map.cameraTarget.latitude, 0.001);
        assertEquals(20.8975, map.cameraTarget.longitude, 0.001);
        assertEquals(findPost.getString(R.string.rsAlrFindLocation), alertMessage());

        // A tap there loads the offices within 5 km, each with the icon of its type, grey when closed
        map.mapClickListener.onMapClick(map.cameraTarget);
        // Also waits for the third marker's icon, so the icon checks below run only once that icon
        // is set.
        await("three office markers", () -> map.markers.size() == 3 && map.markers.get(2).getIcon() != null);
        Set<Integer> icons = new HashSet<>();
        for (Marker marker : map.markers) {
            Bitmap icon = marker.getIcon().bitmap;
            // Each icon is 100 pixels wide, and the pixel at (50, 80) is sampled.
            assertEquals(100, icon.getWidth());
            icons.add(icon.getPixel(50, 80));
        }
        // The sampled set must equal the three resource colours. Set.of throws on duplicates, so
        // those colours differ, and three equal-sized sets mean the three offices got three
        // different icons.
        assertEquals(Set.of(iconColour("loc_post_atm_blue"), iconColour("loc_post_gray"), iconColour("loc_window_blue")), icons);

        // A marker shows the office's details (45) in its info window
        Marker office = map.markers.get(0);
        // The click listener is called directly, as a tap on the marker would.
        map.markerClickListener.onMarkerClick(office);
        await("the office's info window", office::isInfoWindowShown);
        // The title holds both the address and the two phone numbers; on failure the message
        // prints the whole title.
        assertTrue(office.getTitle(), office.getTitle().contains("Kralja Petra I 5"));
        assertTrue(office.getTitle(), office.getTitle().contains("034300100 034300101"));
        // The info window's first child shows exactly the marker title.
        assertEquals(office.getTitle(), ((TextView) ((LinearLayout) office.getInfoWindowView()).getChildAt(0)).getText().toString());

        // Its info window opens the office's full details
        map.infoWindowClickListener.onInfoWindowClick(office);
        // The started intent is captured, not run. Building PostInfoActivity from it checks the
        // extras that the map screen passes.
        Intent intent = shadowOf(findPost).getNextStartedActivity();
        PostInfoActivity info = Robolectric.buildActivity(PostInfoActivity.class, intent).setup().get();
        assertEquals("34000 Kragujevac", ((TextView) info.findViewById(R.id.lblPostInfoNumberValue)).getText().toString());
        assertEquals("Kralja Petra I 5", ((TextView) info.findViewById(R.id.lblPostInfoAddressValue)).getText().toString());
        assertEquals("08:00-19:00", ((TextView) info.findViewById(R.id.lblPostInfoWorkDaysValue)).getText().toString());
        assertEquals("08:00-14:00", ((TextView) info.findViewById(R.id.lblPostInfoWorkSaturdayValue)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.lblPostInfoServicesValue)).getText().toString().contains("Bankomat"));
        LinearLayout phones = info.findViewById(R.id.llPhones);
        // Two phone rows, one for each number in the title. The second row is labelled with the
        // call string and 034300101.
        assertEquals(2, phones.getChildCount());
        assertEquals(info.getString(R.string.rsPostInfoCall) + " 034300101", ((Button) phones.getChildAt(1)).getText().toString());
    }
}
