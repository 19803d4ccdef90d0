/*
 * Exercises invitation search and the details screen that opens from a found row, starting each
 * time from the home screen's search tile with an email stored. Dates are entered through the
 * screen's own date pickers, and number and receiver through its text fields. A search counts as
 * finished when a marker view put into the result list beforehand has been removed, which only the
 * screen's rebuild of the list does. Details open by clicking a row's button and building
 * InvitationDetails from the intent it starts; openSearch, find and openDetails are static and
 * package-visible.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invitation search (type 8) and the details of a found invitation, from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ServiceJobs {

    @Before
    public void storeEmail() {
        // The search tile starts nothing without a stored email, so every test stores one before
        // opening search.
        prefs().edit().putString("email", "user@mail.example").commit();
    }

    static SearchActivity openSearch() {
        return open(R.id.btnSearch, SearchActivity.class);
    }

    /** Picks a date in the field's date picker (month 1-12). */
    private static void pickDate(SearchActivity search, int field, int year, int month, int day) {
        // Clicking the field opens its DatePickerDialog; the cast fails if the latest dialog is of
        // some other kind.
        search.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 3 here is passed as 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the work posted by the OK click, so the field shows the chosen date, for
        // example 01.03.2025, before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the number and receiver, taps Find and waits until the result list is rebuilt. */
    static LinearLayout find(SearchActivity search, String number, String receiver) {
        LinearLayout rows = search.findViewById(R.id.linearFilteredInvitations);
        View marker = new View(search); // the answer replaces it
        // Clearing and then adding only the marker means the wait can end only when the screen
        // removes children, which old rows from an earlier search cannot cause.
        rows.removeAllViews();
        rows.addView(marker);
        ((TextView) search.findViewById(R.id.etSearchShipment)).setText(number);
        ((TextView) search.findViewById(R.id.etSearchReceiver)).setText(receiver);
        search.findViewById(R.id.btnSearchFind).performClick();
        await("search results", () -> marker.getParent() == null);
        return rows;
    }

    private static String rowText(LinearLayout rows, int i) {
        View row = rows.getChildAt(i);
        // A found invitation is a LinearLayout with the text first and the details button second,
        // while a no-result message is a bare TextView, so both shapes are handled.
        return ((TextView) (row instanceof LinearLayout ? ((LinearLayout) row).getChildAt(0) : row)).getText().toString();
    }

    private static Button detailsButton(LinearLayout rows, int i) {
        return (Button) ((LinearLayout) rows.getChildAt(i)).getChildAt(1);
    }

    static InvitationDetails openDetails(LinearLayout rows) {
        detailsButton(rows, 0).performClick();
        // The intent is taken from the application's shadow and built with setup(), so the details
        // screen is fully created before it is read.
        return Robolectric.buildActivity(InvitationDetails.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchFindsInvitationsByDatesNumberAndReceiver() {
        SearchActivity search = openSearch();

        pickDate(search, R.id.etSearchDateFrom, 2025, 3, 1);
        pickDate(search, R.id.etSearchDateTo, 2025, 3, 10);
        assertEquals("01.03.2025", shown(search, R.id.etSearchDateFrom));
        // With both dates set and empty number and receiver, the range 1-10 March 2025 is expected
        // to yield only ID 1001.
        LinearLayout rows = find(search, "", "");
        assertEquals(1, rows.getChildCount());
        assertEquals("ID: 1001\nPRIJEMNI BROJ: PE123456789RS\nPRIMALAC: Jovana Jovanović\nDATUM: 03.03.2025\nVREME: 09:00",
                rowText(rows, 0));
        assertEquals("DETALJI", detailsButton(rows, 0).getText().toString());

        ((TextView) search.findViewById(R.id.etSearchDateFrom)).setText("");
        ((TextView) search.findViewById(R.id.etSearchDateTo)).setText("");
        rows = find(search, "PB123456789RS", "");
        assertEquals(1, rows.getChildCount());
        assertTrue(rowText(rows, 0), rowText(rows, 0).startsWith("ID: 1002\nPRIJEMNI BROJ: PB123456789RS\nPRIMALAC: Milan Milić"));

        // The fragment in capitals is expected to match a receiver written in mixed case.
        rows = find(search, "", "JOVAN");
        assertEquals(1, rows.getChildCount());
        assertTrue(rowText(rows, 0), rowText(rows, 0).startsWith("ID: 1001\n"));
    }

    @Test
    public void englishSearchNeedsBothDatesAndSaysWhenNothingMatches() {
        // Stored before the screen opens, so search comes up in English.
        prefs().edit().putString("language", "en").commit();
        SearchActivity search = openSearch();

        pickDate(search, R.id.etSearchDateFrom, 2025, 3, 1);
        // With only one date, the search is refused with a toast, and the progress dialog never
        // appears.
        search.findViewById(R.id.btnSearchFind).performClick();
        assertEquals("Enter both dates.", ShadowToast.getTextOfLatestToast());
        assertFalse("nothing is sent", SearchActivity.progressDialog.isShowing());

        pickDate(search, R.id.etSearchDateTo, 2025, 3, 2);
        // No invitation falls on 1-2 March, so the list holds one bare TextView with the no-result
        // message, which rowText reads directly.
        LinearLayout rows = find(search, "", "");
        assertEquals(1, rows.getChildCount());
        assertEquals("There are no invitations for this search criteria", rowText(rows, 0));

        ((TextView) search.findViewById(R.id.etSearchDateFrom)).setText("");
        ((TextView) search.findViewById(R.id.etSearchDateTo)).setText("");
        rows = find(search, "", "MILAN");
        assertTrue(rowText(rows, 0), rowText(rows, 0).startsWith("ID: 1002\nRECEIVE NUM: PB123456789RS\nRECEIVER: Milan Milić\nDATE: 15.03.2025"));
        assertEquals("DETAILS", detailsButton(rows, 0).getText().toString());
    }

    @Test
    public void aReceiptNumberWithDatesIsNotSent() {
        SearchActivity search = openSearch();
        pickDate(search, R.id.etSearchDateFrom, 2025, 3, 1);
        pickDate(search, R.id.etSearchDateTo, 2025, 3, 10);
        ((TextView) search.findViewById(R.id.etSearchShipment)).setText("PB123456789RS");
        // Both dates plus a receipt number are refused on the form, before any request starts.
        search.findViewById(R.id.btnSearchFind).performClick();
        assertEquals("Broj poziva i prijemni broj traže se bez datuma.", ShadowToast.getTextOfLatestToast());
        assertFalse("nothing is sent", SearchActivity.progressDialog.isShowing());
    }

    @Test
    public void detailsOfACourierInvitationLeadToItsTracking() {
        InvitationDetails details = openDetails(find(openSearch(), "PE123456789RS", ""));

        assertEquals("Marko Marković", shown(details, R.id.tvSenderName));
        assertEquals("Jovana Jovanović", shown(details, R.id.tvReceiverName));
        assertEquals("34000 Kragujevac", shown(details, R.id.tvReceiverCity));
        assertEquals("Kralja Petra I 10 ", shown(details, R.id.tvReceiverAddress));
        assertEquals("11000 Beograd", shown(details, R.id.tvDiffAddressCity));
        assertEquals("Datum i vreme preuzimanja\n03.03.2025 09:00", shown(details, R.id.tvDate));
        assertEquals("Način preuzimanja: Kurir", shown(details, R.id.tvType));
        assertEquals("Vrsta usluge: Danas za sutra do 19h", shown(details, R.id.tvHandling));
        assertEquals("Otkupni dokument: Poštanska uputnica", shown(details, R.id.tvPurchaseDoc));
        assertEquals("Masa: 1.5 kg", shown(details, R.id.tvMass));
        assertEquals("Otkupnina: 2500.0 din", shown(details, R.id.tvAmount));
        assertEquals("Posebne usluge:\n- Povratnica\n- SMS obaveštenje", shown(details, R.id.tvSpecial));
        URLSpan[] link = ((Spanned) ((TextView) details.findViewById(R.id.tvConfReceipt)).getText()).getSpans(0, 100, URLSpan.class);
        // Only the end of the link is checked: it must carry the receipt number and the stored
        // email as query parameters.
        assertTrue(link[0].getURL(), link[0].getURL().endsWith("?broj=PE123456789RS&username=user@mail.example"));

        // The tracking handler is called directly with a null view instead of clicking a button.
        details.openTT(null);
        TrackShipmentActivity track = Robolectric.buildActivity(TrackShipmentActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TableLayout events = track.findViewById(R.id.tblShipmentLastLocationValue);
        await("tracking events", () -> events.getChildCount() > 0);
        assertEquals("PE123456789RS", shown(track, R.id.lblShipmentID));
        // Written as 5 * 4: five events, each expected to add four children to the table.
        assertEquals(5 * 4, events.getChildCount());
    }

    @Test
    public void detailsOfAPostOfficeInvitationNameItsPeBoxAndHaveNoPickupAddress() {
        InvitationDetails details = openDetails(find(openSearch(), "PB123456789RS", ""));
        // The handling line ends with an ellipsis until the PE box type arrives, and the wait ends
        // when the type name replaces it.
        await("PE box type", () -> !shown(details, R.id.tvHandling).endsWith("…"));
        assertEquals("Vrsta usluge: PE BOX M", shown(details, R.id.tvHandling));
        assertEquals("Način preuzimanja: U pošti", shown(details, R.id.tvType));
        assertEquals("Vrednost: 5000.0 din", shown(details, R.id.tvValue));
        // An invitation picked up at the post office has no pickup address, so both
        // different-address views stay hidden.
        assertFalse(details.findViewById(R.id.tvDiffAddress).isShown());
        assertFalse(details.findViewById(R.id.tvDiffAddressCity).isShown());
    }
}
