/*
 * Drives the shipment-sending screen end to end against the WrapperServiceServer that ServiceJobs
 * starts for each test, with the endpoint setting pointing at it. Each test opens the screen from
 * the home tile, optionally after committing a sender profile to the settings, then fills fields
 * through small view helpers and uses await to poll for every asynchronous answer: suggestions,
 * the address found from a PAK, the confirmation panel and alerts. The first test follows an order
 * through confirmation, the invitation alert and the search screen, using SearchJobTest's helpers.
 * The others check that a server refusal keeps the confirmation hidden, and that a receiver given
 * only by postal code, together with a separate pickup address, reaches the confirmation.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sending a shipment against the stand-in server: autocomplete (3, 4), address from a PAK (101),
 * the address-check chain (6), the postage (11) and the order (2).
 */
@RunWith(RobolectricTestRunner.class)
public class SendShipmentJobTest extends ServiceJobs {
    /**
     * Set only by open(boolean), so each test calls open before any helper; the helpers all read
     * views through this field.
     */
    private SendPeShipmentActivity send;

    @Before
    public void storeEmail() {
        prefs().edit().putString("email", "pera@mail.rs").commit();
    }

    /** Opens the screen from the home screen's tile, with the sender taken from the settings when given. */
    private void open(boolean senderFromSettings) {
        // When true, the sender fields and automaticFillIn are committed before the activity is
        // built; the tests calling open(true) type no sender fields, so they depend on these
        // values.
        if (senderFromSettings) {
            prefs().edit().putBoolean("automaticFillIn", true).putString("name", "PERA").putString("city", "BEOGRAD")
                    .putString("cityId", "1").putString("street", "TAKOVSKA").putString("streetId", "103")
                    .putString("number", "2").putString("contact", "0641234567").commit();
        }
        // Resolves to the inherited static open(tile, type) by its argument types, so this does
        // not recurse.
        send = open(R.id.btnSendPeShipment, SendPeShipmentActivity.class);
    }

    private void type(int id, String text) {
        ((TextView) send.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) send.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        send.findViewById(id).performClick();
    }

    /** Types a city or street and waits until the dropdown offers exactly that name. */
    private void pick(int id, String text, String name) {
        // Nothing in the dropdown is clicked: the method returns once the popup shows a single
        // suggestion equal to name, e.g. typing "Takovska" waits for the one item "Takovska".
        AutoCompleteTextView field = send.findViewById(id);
        field.setText(text);
        await(name, () -> field.isPopupShowing() && field.getAdapter().getCount() == 1 && name.equals(field.getAdapter().getItem(0)));
    }

    /** Shows the receiver's PAK field (hidden when the screen opens) and enters a PAK. */
    private void receiverPak(String pak) {
        // The PAK field is hidden when the screen opens, so the assertion checks that this click
        // revealed it before the PAK is typed and its lookup starts.
        click(R.id.btnReceiverPak);
        assertTrue(send.findViewById(R.id.txtReceiverPak).isShown());
        type(R.id.txtReceiverPak, pak);
    }

    /**
     * The house number is the only value that differs between tests: "10" is accepted, "999" is
     * refused by the server, and "" is used with a receiver given by postal code. The mass is
     * typed with a decimal comma.
     */
    private void fillReceiverAndShipment(String number) {
        type(R.id.txtReceiverName, "Mika Mikić");
        type(R.id.txtReceiverNumber, number);
        type(R.id.txtReceiverContact, "0651234567");
        type(R.id.txtShipmentContent, "Knjige");
        type(R.id.txtShipmentMass, "2,5");
    }

    private boolean confirmationShown() {
        return send.findViewById(R.id.scvSendPeShipmentConfirmation).isShown();
    }

    @Test
    public void ordersACourierPickupAndShowsTheInvitationId() throws Exception {
        open(false);
        type(R.id.txtSenderName, "Pera Perić");
        pick(R.id.txtSenderCity, "Beograd", "Beograd");
        pick(R.id.txtSenderStreet, "Takovska", "Takovska");
        type(R.id.txtSenderNumber, "2");
        type(R.id.txtSenderContact, "0641234567");
        receiverPak("340101");
        // The address lookup from a PAK is asynchronous, so the city is asserted only after the
        // street has arrived.
        await("address from PAK", () -> text(R.id.txtReceiverStreet).equals("KRALJA PETRA I"));
        assertEquals("KRAGUJEVAC", text(R.id.txtReceiverCity));
        fillReceiverAndShipment("10");
        click(R.id.chkReturnee);
        click(R.id.chkDeliveryInPerson);

        click(R.id.btnOrder);
        // Ordering swaps the form for the confirmation panel; the next line checks that the form's
        // scroll view is hidden.
        await("confirmation", this::confirmationShown);
        assertFalse(send.findViewById(R.id.scvSendPeShipment).isShown());
        // Two labels are joined with "|" so one assertion covers both; the sender's PAK 110305
        // comes from the server, since the sender was entered by city and street, not by PAK.
        assertEquals("11000 BEOGRAD|PAK: 110305", text(R.id.lblConfirmationSenderCity) + "|" + text(R.id.lblConfirmationSenderPak));
        assertEquals("34000 KRAGUJEVAC|PAK: 340101", text(R.id.lblConfirmationReceiverCity) + "|" + text(R.id.lblConfirmationReceiverPak));
        assertEquals("716,00", text(R.id.lblConfirmationShipingFee));

        click(R.id.btnConfirmationConfirm);
        // alertMessage returns "" until an alert exists, so startsWith can be polled safely before
        // the server answers.
        await("invitation", () -> alertMessage().startsWith("Broj poziva: 1003\n\nKurir će preuzeti pošiljku"));
        assertTrue(alertMessage(), alertMessage().contains("Prijemni broj: PE100001003RS."));
        // Pressing the alert's positive button and then idling the main looper lets the dismissal
        // run, after which the activity is finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.isFinishing());

        // Looks the new receipt number up through the search screen, so the assertion proves the
        // server stored the order with both cities.
        InvitationDetails details = SearchJobTest.openDetails(SearchJobTest.find(SearchJobTest.openSearch(), "PE100001003RS", ""));
        assertEquals("11000 BEOGRAD|34000 KRAGUJEVAC", ((TextView) details.findViewById(R.id.tvSenderCity)).getText() + "|"
                + ((TextView) details.findViewById(R.id.tvReceiverCity)).getText());
    }

    @Test
    public void showsTheServersRefusalOfAReceiverAddressAndStops() throws Exception {
        open(true);
        receiverPak("999999");
        // An unknown PAK yields the server's message as an alert, and the receiver city stays
        // empty.
        await("unknown PAK", () -> alertMessage().equals("Nepoznat PAK 999999."));
        assertEquals("", text(R.id.txtReceiverCity));

        // Retyping the PAK in the field, which is already visible, starts a second lookup without
        // clicking btnReceiverPak again.
        type(R.id.txtReceiverPak, "340101");
        await("address from PAK", () -> text(R.id.txtReceiverStreet).equals("KRALJA PETRA I"));
        fillReceiverAndShipment("999");
        click(R.id.btnOrder);
        await("refusal", () -> alertMessage().equals("Kućni broj 999 ne postoji u ulici Kralja Petra I."));
        // Checked right after the refusal alert appears; the confirmation must not have been
        // shown.
        assertFalse(confirmationShown());
    }

    @Test
    public void checksAPostalCodeReceiverAndADifferentPickupAddress() throws Exception {
        open(true);
        click(R.id.rbtTodayForTomorrow);
        // Only the postal code is given for the receiver, with no PAK, yet the confirmation still
        // shows PAK 340101 and "34000 " with an empty city name.
        type(R.id.txtReceiverPostalCode, "34000");
        click(R.id.chkDifferentDeliveryAddress);
        click(R.id.btnDeliveryPak);
        // The pickup address is found from a PAK just like the receiver's; only its house number
        // is typed by hand.
        type(R.id.txtDeliveryPak, "110101");
        await("pickup address from PAK", () -> text(R.id.txtDeliveryStreet).equals("KNEZ MIHAILOVA"));
        type(R.id.txtDeliveryNumber, "5");
        fillReceiverAndShipment("");

        click(R.id.btnOrder);
        await("confirmation", this::confirmationShown);
        assertEquals("34000 |PAK: 340101", text(R.id.lblConfirmationReceiverCity) + "|" + text(R.id.lblConfirmationReceiverPak));
        assertEquals("11000 BEOGRAD|PAK: 110101", text(R.id.lblConfirmationDeliveryCity) + "|" + text(R.id.lblConfirmationDeliveryPak));
        // This fee belongs to the combination used here (today-for-tomorrow with a different
        // pickup address), unlike the 716,00 in the first test.
        assertEquals("460,00", text(R.id.lblConfirmationShipingFee));
    }
}
