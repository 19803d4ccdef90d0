/*
 * Opens each screen by clicking the home screen's tiles, or the screen that leads to it, then
 * checks what the screen shows right after creation: which views are visible or hidden, some
 * initial texts and defaults, and the absence of the application-error alert. Preferences are
 * written into PTTMobAppSettings before a screen opens, so the endpoint, email and language decide
 * what screens do. A click returns the Intent the activity recorded, and open checks that it
 * targets the expected class before building it. PostInfoActivity and InvitationDetails are
 * started with hand-built intents that carry the extras their screens display.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every screen opens from the home screen (or from the screen that leads to it) and finishes its
 * onCreate: no application-error alert, main views shown. No server runs here (the endpoint
 * setting points at a closed local port), so screens that call the service in onCreate may show
 * the connection alert.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before each test, so the endpoint is stored before any screen reads it; commit writes
     * synchronously, so no write is still pending when the screen opens.
     */
    @Before
    public void noServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0).edit()
                .putString("endpoint", "http://127.0.0.1:9/WrapperService.asmx").commit();
    }

    /**
     * setup() moves the activity through create, start and resume, so its tiles are laid out and
     * clickable. Each call builds a new home, which is how the language test sees the changed
     * preference.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the next intent Robolectric recorded for this activity and removes it from the
     * queue, or null when the click started nothing, as when an alert is shown instead.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the started activity and checks that onCreate did not end in the error alert. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before building anything when a tile starts an unexpected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Only the latest dialog is checked: a connection alert is allowed, but the
        // application-error text is not. With no dialog at all, the check is skipped.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null) {
            assertNotEquals(activity.getString(R.string.rsAlrApplicationError),
                    String.valueOf(shadowOf(alert).getMessage()));
        }
        return activity;
    }

    /**
     * The resource entry name becomes the assertion message, so a failure names the view, for
     * example rltMass. isShown is true only when the view and all of its ancestors are visible.
     */
    private static void assertShown(Activity activity, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(activity.getResources().getResourceEntryName(id), shown, activity.findViewById(id).isShown());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes into the same PTTMobAppSettings file as noServer, so any screen opened afterwards
     * sees the value.
     */
    private static void prefs(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0)
                .edit().putString(key, value).commit();
    }

    /**
     * String.valueOf turns a null message into the text "null", so comparing against a string
     * still reports a clear mismatch.
     */
    private static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void settingsTileOpensTheForm() {
        SettingsActivity settings = open(SettingsActivity.class, tap(home(), R.id.btnSettings));

        assertShown(settings, true, R.id.txtSettingsName, R.id.txtSettingsCity, R.id.txtSettingsStreet,
                R.id.spnShipmentMethod, R.id.chkTermsConditions, R.id.btnSettingsSave);
        assertShown(settings, false, R.id.spnPeBoxType, R.id.txtSettingsAgreementID, R.id.btnAgreementIDInfo);
        assertEquals("189", text(settings, R.id.txtPaymentPurpose));
        assertEquals("Prihvatam uslove korišćenja", text(settings, R.id.chkTermsConditions));
    }

    @Test
    public void searchAndSendTilesNeedAnEmailFirst() {
        MainActivity home = home();
        // Without a stored email, both tiles start nothing, so tap returns null, and each shows
        // the same alert; every message is read right after its own click.
        for (int tile : new int[]{R.id.btnSearch, R.id.btnSendPeShipment}) {
            assertNull(tap(home, tile));
            assertEquals(home.getString(R.string.rsAlrEmailNotSet), alertMessage());
        }

        // The same home built before the email was stored now opens both screens, so the email is
        // checked at click time, not when the home screen is created.
        prefs("email", "user@mail.example");
        SearchActivity search = open(SearchActivity.class, tap(home, R.id.btnSearch));
        assertShown(search, true, R.id.etSearchDateFrom, R.id.etSearchDateTo, R.id.etSearchReceiver, R.id.btnSearchFind);

        SendPeShipmentActivity send = open(SendPeShipmentActivity.class, tap(home, R.id.btnSendPeShipment));
        assertShown(send, true, R.id.rltServiceTypesData, R.id.txtSenderName, R.id.txtReceiverName,
                R.id.rbgDeliveryMethod, R.id.rbgPaymentMethod, R.id.txtShipmentMass, R.id.btnOrder);
        assertShown(send, false, R.id.scvSendPeShipmentConfirmation, R.id.rltConfirmationButtons, R.id.rltRcvNumber,
                R.id.rltPersonalDataDescription, R.id.txtReceiverPostalCode, R.id.txtDeliveryCity);
        for (int checked : new int[]{R.id.rbtTodayForTomorrow19, R.id.rbtCourierDelivery, R.id.rbtSenderCash}) {
            assertTrue(((CompoundButton) send.findViewById(checked)).isChecked());
        }
    }

    @Test
    public void priceCalculatorTileOpensTheLetterCalculation() {
        PriceCalculatorActivity calculator = open(PriceCalculatorActivity.class, tap(home(), R.id.btnPriceCalculator));

        assertShown(calculator, true, R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices,
                R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons, R.id.rbtPostExpress);
        assertShown(calculator, false, R.id.rltTelegramTypes, R.id.rltDestination, R.id.rltAmount, R.id.rbtEMS);
        assertEquals("g", text(calculator, R.id.lblMassUnit));

        // Sections are siblings in one RelativeLayout, stacked below each other by the code.
        calculator.findViewById(R.id.rbtTelegram).performClick();
        assertShown(calculator, true, R.id.rltTelegramTypes);
        assertShown(calculator, false, R.id.rltLetterTypes, R.id.rltMass);
        // getRules() is indexed by rule verb, and the BELOW entry holds the id of the anchor view.
        // The telegram section is expected to sit right under lblSelectedService, taking the place
        // the letter sections had.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) calculator.findViewById(R.id.rltTelegramTypes).getLayoutParams();
        assertEquals(R.id.lblSelectedService, params.getRules()[RelativeLayout.BELOW]);
    }

    @Test
    public void trackTileOpensTheShipmentSearch() {
        TrackShipmentActivity track = open(TrackShipmentActivity.class, tap(home(), R.id.btnTrackShipment));

        assertShown(track, true, R.id.rbtTrackShipment, R.id.lblTrackShipmentGuide, R.id.txtShipmentID,
                R.id.btnScanBarCode, R.id.btnShowShipmentLocations);
        assertShown(track, false, R.id.rbtLegal, R.id.lblTrackShipmentLegal, R.id.lblShipmentID);

        // rbtLegal starts hidden and only becomes usable after the switch to postal-order
        // tracking, so the two clicks must come in this order.
        track.findViewById(R.id.rbtTrackPostalOrder).performClick();
        track.findViewById(R.id.rbtLegal).performClick();
        assertShown(track, true, R.id.rbtIndividual, R.id.lblTrackShipmentLegal);
        assertShown(track, false, R.id.txtShipmentID, R.id.btnShowShipmentLocations);
        assertTrue(text(track, R.id.lblTrackShipmentLegal).startsWith("Pravna lica prate uputnice na stranici"));
    }

    @Test
    public void findPostTileOpensTheMapWithBitmapMarkers() {
        FindPostActivity findPost = open(FindPostActivity.class, tap(home(), R.id.btnFindPost));

        assertShown(findPost, true, R.id.rltFindPostMain);
        assertTrue(findPost.getFragmentManager().findFragmentById(R.id.map) instanceof MapFragment);
        Resources res = findPost.getResources();
        // Each marker icon must decode to a bitmap: decodeResource returns null for a resource it
        // cannot decode as one, and getIdentifier gives 0 for a name that does not exist.
        for (String icon : new String[]{"loc_post_blue", "loc_post_atm_blue", "loc_window_blue",
                "loc_post_gray", "loc_post_atm_gray", "loc_window_gray"}) {
            assertNotNull(icon, BitmapFactory.decodeResource(res, res.getIdentifier(icon, "drawable", findPost.getPackageName())));
        }
    }

    @Test
    public void postInfoShowsTheOfficeFromTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostInfoActivity.class)
                .putExtra("PostInfoLocationValue", "Centar")
                .putExtra("PostInfoWorkTimeValue", "0-0800:1900#1-0800:1200#6-0800:1400")
                .putStringArrayListExtra("PostInfoContactPhoneValue", new ArrayList<>(Arrays.asList("0111111 0112222")))
                .putStringArrayListExtra("PostInfoServicesValue", new ArrayList<>(Arrays.asList("Paket")))
                .putExtra("PostInfoObjectType", "12");
        PostInfoActivity info = open(PostInfoActivity.class, intent);

        assertEquals("Centar", text(info, R.id.lblPostInfoLocationValue));
        assertEquals("08:00-19:00", text(info, R.id.lblPostInfoWorkDaysValue));
        assertEquals("08:00-14:00", text(info, R.id.lblPostInfoWorkSaturdayValue));
        assertShown(info, true, R.id.lblPostInfoWorkMonday, R.id.lblPostInfoWorkMondayValue);
        assertShown(info, false, R.id.lblPostInfoWorkTuesday, R.id.lblPostInfoWorkTuesdayValue);
        // The single phone string holds two numbers separated by a space, and two children are
        // expected, so the screen must split it.
        assertEquals(2, ((LinearLayout) info.findViewById(R.id.llPhones)).getChildCount());
        // getCreatedFromResId gives the resource the drawable was loaded from, so object type "12"
        // is expected to select loc_post_atm_blue.
        assertEquals(R.drawable.loc_post_atm_blue,
                shadowOf(((ImageView) info.findViewById(R.id.imgMarkerLogo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutAndContactTilesOpenTheirScreens() {
        MainActivity home = home();
        AboutActivity about = open(AboutActivity.class, tap(home, R.id.btnAbout));
        assertShown(about, true, R.id.rltAbout, R.id.lblPostDescritpion);

        ContactActivity contact = open(ContactActivity.class, tap(home, R.id.btnContact));
        assertShown(contact, true, R.id.lblContactInfo, R.id.txtContactName, R.id.txtContactEmail,
                R.id.txtContactQuestinsAndComments, R.id.btnSendComment);
        assertEquals("Ime i prezime", ((TextView) contact.findViewById(R.id.txtContactName)).getHint().toString());
    }

    @Test
    public void webTilesOpenTheSerbianOrEnglishPage() {
        MainActivity serbian = home();
        assertBrowser(tap(serbian, R.id.btnFilatelija), "https://stamps.carrier.example/wordpress/shop/?");
        assertBrowser(tap(serbian, R.id.btnSecurity), "https://carrier.example/cir/online-bezbednost/tipicne-onlajn-prevare.aspx");
        assertBrowser(tap(serbian, R.id.btnFindPak), "https://carrier.example/lat/alati/pronadjite-pak.aspx");

        // A new home is built after the language changes, and the same three tiles are checked
        // again.
        prefs("language", "en");
        MainActivity english = home();
        assertBrowser(tap(english, R.id.btnFilatelija), "https://stamps.carrier.example/wordpress/en/shop/?");
        assertBrowser(tap(english, R.id.btnSecurity), "https://carrier.example/eng/online-bezbednost/tipicne-onlajn-prevare.aspx");
        assertBrowser(tap(english, R.id.btnFindPak), "https://carrier.example/eng/alati/pronadjite-pak.aspx");
    }

    /**
     * startsWith accepts whatever query or suffix follows the address, and the full data string is
     * the failure message.
     */
    private static void assertBrowser(Intent intent, String address) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(address));
    }

    @Test
    public void invitationDetailsShowsAnInvitationAndOpensTrackAndRepeat() {
        InvitationDetails details = open(InvitationDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationDetails.class).putExtra("invitation", invitation()));

        assertEquals("PERA PERIC", text(details, R.id.tvSenderName));
        assertEquals("11000 BEOGRAD", text(details, R.id.tvReceiverCity));
        assertEquals("Vrsta usluge: Danas za sutra do 19h", text(details, R.id.tvHandling));
        assertShown(details, true, R.id.tvMass, R.id.tvConfReceipt);
        // invitation() sets no different address, note or value, so these optional lines must stay
        // hidden.
        assertShown(details, false, R.id.tvDiffAddress, R.id.tvNote, R.id.tvValue);

        // Tracking receives PrijemniBroj under the "invitation" extra, and the opened screen must
        // show it in txtShipmentID.
        Intent track = clickButton(details, R.string.rsBtnTrackShipment);
        assertEquals("PE123456789RS", track.getStringExtra("invitation"));
        assertEquals("PE123456789RS", text(open(TrackShipmentActivity.class, track), R.id.txtShipmentID));

        // The repeat button carries the sender and the content description over into a new send
        // form.
        SendPeShipmentActivity repeat = open(SendPeShipmentActivity.class, clickButton(details, R.string.rsBtnSendPeShipment));
        assertEquals("PERA PERIC", text(repeat, R.id.txtSenderName));
        assertEquals("PAKET", text(repeat, R.id.txtShipmentContent));
    }

    /** Clicks the button with the given text (the details buttons have onClick handlers, no ids). */
    private static Intent clickButton(Activity activity, int textId) {
        // getString resolves the label in the current locale, so the search matches the text the
        // screen actually shows.
        Button button = findButton(activity.getWindow().getDecorView(), activity.getString(textId));
        assertNotNull(button);
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that checks a view before its children, and children in order, so the
     * first matching button in layout order wins; it returns null when nothing matches.
     */
    private static Button findButton(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds an invitation with a sender, a receiver and an empty LicnaIsprava, leaving unset the
     * optional fields the test expects hidden.
     */
    private static Pozivnica invitation() {
        PozivnicaIn in = new PozivnicaIn();
        in.TipPozivnice = "K";
        in.IdRukovanje = 58;
        in.IdNacinPlacanja = 1;
        in.Masa = 2500;
        in.OpisSadrzine = "PAKET";
        in.DatumPreuzimanja = "01.02.2024";
        in.Posiljalac = person("PERA PERIC", "21000", "NOVI SAD");
        in.Primalac = person("MIKA MIKIC", "11000", "BEOGRAD");
        in.LicnaIsprava = new LicnaIsprava();
        Pozivnica invitation = new Pozivnica();
        invitation.IdPozivnica = 7;
        invitation.PrijemniBroj = "PE123456789RS";
        invitation.PozivnicaIn = in;
        return invitation;
    }

    /**
     * Every party gets the same phone, street and house number, and only name, postal code and
     * city differ; the details screen joins postal code and city, as in "11000 BEOGRAD".
     */
    private static Korisnik person(String name, String postalCode, String city) {
        Korisnik person = new Korisnik();
        person.Naziv = name;
        person.KontaktTelefon = "0601234567";
        person.Adresa = new Adresa();
        person.Adresa.PostanskiBroj = postalCode;
        person.Adresa.Naselje = city;
        person.Adresa.Ulica = "GLAVNA";
        person.Adresa.BrojPodbroj = "1";
        return person;
    }
}
