/*
 * Tests the tracking screen opened from the home tile against the per-test WrapperServiceServer.
 * Each search types a number, taps a view and waits for the activity's static progressDialog to
 * close, then reads the result tables by row index, with four rows per event. The tests cover a
 * known shipment with a linked document, switching between linked numbers by tapping them, an
 * unknown number clearing the previous result, and an endpoint with no listener raising the
 * connection alert.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/** Tracking (type 63) from the home screen against the stand-in server, and the alert when the service is down. */
@RunWith(RobolectricTestRunner.class)
public class TrackShipmentJobTest extends ServiceJobs {

    private static TrackShipmentActivity openTrack() {
        return open(R.id.btnTrackShipment, TrackShipmentActivity.class);
    }

    /** Taps a view that sends the search and waits for the answer. */
    private static void tapAndWait(android.view.View view) {
        // The dialog is asserted visible right after the tap, so the wait below cannot pass before
        // the request has started.
        view.performClick();
        assertTrue(TrackShipmentActivity.progressDialog.isShowing());
        await("the tracking answer", () -> !TrackShipmentActivity.progressDialog.isShowing());
    }

    private static void track(TrackShipmentActivity track, String number) {
        ((TextView) track.findViewById(R.id.txtShipmentID)).setText(number);
        tapAndWait(track.findViewById(R.id.btnShowShipmentLocations));
    }

    /**
     * Returns the first child of the given row, which holds that row's text.
     */
    private static TextView cell(TrackShipmentActivity track, int table, int row) {
        return (TextView) ((TableRow) ((TableLayout) track.findViewById(table)).getChildAt(row)).getChildAt(0);
    }

    private static int rows(TrackShipmentActivity track, int table) {
        return ((TableLayout) track.findViewById(table)).getChildCount();
    }

    /**
     * null means hidden, which keeps a hidden label distinct from a visible but empty one.
     */
    private static String shown(TrackShipmentActivity track, int id) {
        TextView view = track.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    @Test
    public void knownShipmentShowsItsEventsAndLinkedDocument() {
        TrackShipmentActivity track = openTrack();
        // The number is typed in lower case; the next line shows it is displayed in upper case.
        track(track, "pe123456789rs");

        assertEquals("PE123456789RS", shown(track, R.id.lblShipmentID));
        int events = R.id.tblShipmentLastLocationValue;
        // Five events at four rows each give 20 rows.
        assertEquals(5 * 4, rows(track, events));
        assertEquals("Datum: 03.03.2025 09:15", cell(track, events, 0).getText().toString());
        assertEquals("Mesto: Beograd", cell(track, events, 1).getText().toString());
        assertEquals("Status: Prijem", cell(track, events, 2).getText().toString());
        // Row 5 is the second row of the second event (4 + 1), and row 6 is that event's status.
        assertEquals("Od – do: Beograd - Kragujevac", cell(track, events, 5).getText().toString());
        assertEquals("Status: Otprema", cell(track, events, 6).getText().toString());
        // Row 18 is the status of the fifth event (4 × 4 + 2), and row 19 is its last row, naming
        // who received it.
        assertEquals("Status: Uručenje", cell(track, events, 18).getText().toString());
        assertEquals("Primio: Jovana Jovanović", cell(track, events, 19).getText().toString());
        assertEquals("Vrsta dokumenta: Poštanska uputnica", cell(track, R.id.tblShipmentDocs, 0).getText().toString());
        assertEquals("Broj dokumenta: UP000000017RS", cell(track, R.id.tblShipmentDocs, 1).getText().toString());
        assertTrue(track.findViewById(R.id.lblShipmentStatusesInformative).isShown());
        assertEquals(null, shown(track, R.id.lblShipmentDocID));

        // A provisional event is starred.
        track(track, "PE987654321RS");
        assertEquals(3 * 4, rows(track, events));
        // Row 10 is the status of the third event (2 × 4 + 2), and it carries the star.
        assertEquals("Status: *Prispeće", cell(track, events, 10).getText().toString());
        // The documents table is emptied when the new result has no linked document.
        assertEquals(0, rows(track, R.id.tblShipmentDocs));
    }

    @Test
    public void linkedNumbersSwitchTheTypeAndSearchAgain() {
        TrackShipmentActivity track = openTrack();
        track(track, "PE123456789RS");

        // Tapping the linked document's number checks the postal-order radio button and searches
        // again under that type.
        tapAndWait(cell(track, R.id.tblShipmentDocs, 1)); // the postal order of the purchase amount
        assertTrue(((CompoundButton) track.findViewById(R.id.rbtTrackPostalOrder)).isChecked());
        assertEquals("UP000000017RS", shown(track, R.id.lblShipmentID));
        assertEquals(3 * 4, rows(track, R.id.tblShipmentLastLocationValue));
        assertEquals("Od – do: Kragujevac - Beograd", cell(track, R.id.tblShipmentLastLocationValue, 5).getText().toString());
        assertEquals("Otkupna pošiljka:", shown(track, R.id.lblShipmentDocIDTitle));
        // The value starts with a no-break space (U+00A0) before the linked shipment number.
        assertEquals("\u00a0PE123456789RS", shown(track, R.id.lblShipmentDocID));

        // Tapping the linked number on the postal order switches back to the shipment type and
        // searches again.
        tapAndWait(track.findViewById(R.id.lblShipmentDocID)); // back to the shipment
        assertTrue(((CompoundButton) track.findViewById(R.id.rbtTrackShipment)).isChecked());
        assertEquals("PE123456789RS", shown(track, R.id.lblShipmentID));
        assertEquals(5 * 4, rows(track, R.id.tblShipmentLastLocationValue));
    }

    @Test
    public void unknownNumberShowsTheServerMessageInsteadOfTheLastResult() {
        TrackShipmentActivity track = openTrack();
        track(track, "PE123456789RS");

        track(track, "PE000000000RS");
        assertEquals("Pošiljka sa brojem PE000000000RS nije pronađena.", shown(track, R.id.lblShipmentLastLocationValue));
        // Both tables are emptied and the number label is hidden, so nothing from the previous
        // search remains.
        assertEquals(0, rows(track, R.id.tblShipmentLastLocationValue));
        assertEquals(0, rows(track, R.id.tblShipmentDocs));
        assertEquals(null, shown(track, R.id.lblShipmentID));
        assertFalse(track.findViewById(R.id.lblShipmentStatusesInformative).isShown());
    }

    @Test
    public void serviceDownShowsTheConnectionAlert() throws IOException {
        // The socket gets a free port and is closed at the end of the try block, before the screen
        // opens, so the endpoint points at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            prefs().edit().putString("endpoint", "http://127.0.0.1:" + closed.getLocalPort() + "/WrapperService.asmx").commit();
        }
        TrackShipmentActivity track = openTrack();
        track(track, "PE123456789RS");

        // The alert text is compared with the app's own string resource, not with a literal.
        assertEquals(track.getString(R.string.rsAlrWebServiceConnection), alertMessage());
        assertEquals(0, rows(track, R.id.tblShipmentLastLocationValue));
        assertEquals(null, shown(track, R.id.lblShipmentID));
    }
}
