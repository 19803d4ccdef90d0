/*
 * Drives the settings screen against the per-test WrapperServiceServer: city and street
 * autocomplete, two spinners whose items arrive after a tap, and saving, which the tests check by
 * reading the PTTMobAppSettings preferences. Helpers copy adapter items into lists so that a whole
 * dropdown can be compared, and tap spinners with a synthetic touch. One test saves a full profile
 * with a document type and a PE-box type. One walks the validation alerts in their order and
 * checks what each step does or does not store. One seeds an English profile and checks that a
 * refused address leaves the stored number in place.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings screen against the stand-in server: city and street autocomplete (3, 4), document
 * and PE-box types (24, 25) and saving with the address check (6).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends ServiceJobs {

    /** Opens the settings from the home screen's tile. */
    private static SettingsActivity open() {
        // Calls the inherited open(tile, type); this zero-argument overload only fixes the
        // settings tile.
        return open(R.id.btnSettings, SettingsActivity.class);
    }

    /**
     * A null adapter gives an empty list, so await can poll before the field has an adapter.
     */
    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    private static void type(SettingsActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void check(SettingsActivity a, int id) {
        ((CheckBox) a.findViewById(id)).performClick();
    }

    /**
     * Sends a single ACTION_UP at 0,0 whose down time and event time are equal; the callers await
     * the item count only after this tap.
     */
    private static void tap(Spinner spinner) {
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Types into an autocomplete field and waits until the server's names fill its dropdown. */
    private static void lookUp(SettingsActivity a, int id, String text, String... names) {
        AutoCompleteTextView field = a.findViewById(id);
        field.setText(text);
        // The whole suggestion list must equal names in order, and the popup must be showing, e.g.
        // "kr" waits for exactly Kragujevac, Kraljevo and Kruševac.
        await(text + " suggestions", () -> items(field.getAdapter()).equals(Arrays.asList(names)) && field.isPopupShowing());
    }

    @Test
    public void savesTheCheckedAddressAndTheChosenTypes() throws Exception {
        SettingsActivity settings = open();

        lookUp(settings, R.id.txtSettingsCity, "kr", "Kragujevac", "Kraljevo", "Kruševac");
        // Typing the full name narrows the three suggestions to one, and the street lookup comes
        // after the city has been chosen.
        lookUp(settings, R.id.txtSettingsCity, "Kragujevac", "Kragujevac");
        lookUp(settings, R.id.txtSettingsStreet, "Kralja Petra I", "Kralja Petra I");
        type(settings, R.id.txtSettingsName, "Pera Perić");
        type(settings, R.id.txtSettingsNumber, "10");
        type(settings, R.id.txtSettingsContact, "0641234567");

        Spinner docTypes = settings.findViewById(R.id.spnPersonalDocType);
        tap(docTypes);
        // Four items: the prompt "Izaberite vrstu" plus three document types.
        await("document types", () -> docTypes.getCount() == 4);
        assertEquals(Arrays.asList("Izaberite vrstu", "Lična karta", "Pasoš", "Vozačka dozvola"), items(docTypes.getAdapter()));
        // Index 2 is "Pasoš", and it is saved below with personalDocTypeId 2, the same number as
        // its position.
        docTypes.setSelection(2);

        Spinner method = settings.findViewById(R.id.spnShipmentMethod);
        // Index 5 is the method saved as "peBox"; idling the looper lets the selection show the
        // PE-box spinner before it is checked.
        method.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner boxTypes = settings.findViewById(R.id.spnPeBoxType);
        assertTrue(boxTypes.isShown());
        tap(boxTypes);
        // Five items: the prompt plus four box sizes.
        await("PE box types", () -> boxTypes.getCount() == 5);
        assertEquals(Arrays.asList("Izaberite vrstu", "PE BOX S", "PE BOX M", "PE BOX L", "PE BOX XL"), items(boxTypes.getAdapter()));
        boxTypes.setSelection(2);

        check(settings, R.id.chkSettingsAutomaticFillIn);
        check(settings, R.id.chkTermsConditions);
        settings.findViewById(R.id.btnSettingsSave).performClick();
        // Saving waits on the server's address check, so the test polls until the activity
        // finishes instead of asserting at once.
        await("screen closed", settings::isFinishing);

        SharedPreferences saved = prefs();
        // The name is stored in upper case, and the city and street are stored with the ids 2 and
        // 201 taken from the server's lookup.
        assertEquals("PERA PERIĆ", saved.getString("name", ""));
        assertEquals("KRAGUJEVAC|2|KRALJA PETRA I|201|10", saved.getString("city", "") + "|" + saved.getString("cityId", "")
                + "|" + saved.getString("street", "") + "|" + saved.getString("streetId", "") + "|" + saved.getString("number", ""));
        assertEquals("Pasoš", saved.getString("personalDocType", ""));
        assertEquals(2, saved.getInt("personalDocTypeId", -1));
        assertEquals("peBox", saved.getString("selectedShipmentMethod", ""));
        assertEquals("PE BOX M", saved.getString("peBoxType", ""));
        assertEquals(2, saved.getInt("peBoxTypeId", -1));
    }

    @Test
    public void refusesAStreetWithoutCityAMissingFieldAndABadEmail() throws Exception {
        SettingsActivity settings = open();

        type(settings, R.id.txtSettingsStreet, "Kralja");
        // Typing a street while the city is empty raises this alert without any button press.
        await("city alert", () -> alertMessage().equals("Popunite polje: Mesto"));

        type(settings, R.id.txtEmail, "pera@mail");
        check(settings, R.id.chkTermsConditions);
        // The malformed "pera@mail" is refused on save, and nothing is stored under email.
        settings.findViewById(R.id.btnSettingsSave).performClick();
        assertEquals("E-mail adresa nije ispravna.", alertMessage());
        assertFalse(prefs().contains("email"));

        type(settings, R.id.txtEmail, "pera@mail.rs");
        check(settings, R.id.chkSettingsAutomaticFillIn);
        // With a valid email, the save stops at the missing name, yet the email is already stored
        // while the street is not, and the screen stays open.
        settings.findViewById(R.id.btnSettingsSave).performClick();
        assertEquals("Popunite polje: Ime i prezime", alertMessage());
        assertEquals("pera@mail.rs", prefs().getString("email", ""));
        assertFalse(prefs().contains("street"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void showsTheServersRefusalOfTheAddressAndKeepsTheSavedOne() throws Exception {
        // The language "en" makes the server's refusal come back in English; the whole profile is
        // seeded so that only the house number changes.
        prefs().edit().putString("language", "en").putBoolean("automaticFillIn", true).putBoolean("termsConditions", true)
                .putString("name", "PERA").putString("city", "KRAGUJEVAC").putString("cityId", "2")
                .putString("street", "KRALJA PETRA I").putString("streetId", "201").putString("number", "10")
                .putString("contact", "0641234567").commit();
        SettingsActivity settings = open();

        type(settings, R.id.txtSettingsNumber, "999");
        settings.findViewById(R.id.btnSettingsSave).performClick();
        await("refusal", () -> alertMessage().equals("House number 999 does not exist in Kralja Petra I."));
        assertFalse(settings.isFinishing());
        // After the refusal, the stored number is still "10", not the typed "999".
        assertEquals("10", prefs().getString("number", ""));
    }
}
