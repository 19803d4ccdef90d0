/*
 * Drives the price calculator the way a user would, by clicking its views and setting text, and
 * checks the messages built from the service's answers. Each test begins with a calculator opened
 * from the home screen. A tap counts as a service request when the activity's static
 * progressDialog is showing right after it. Results are read from the latest alert dialog or from
 * the static destination adapter. These statics outlive a single test in the JVM, so setup resets
 * peBoxTip and the destination adapter is cleared before each reload, which keeps old state from
 * ending a wait early.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The price calculator's remote jobs (types 11-15, 21, 22, 25) from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PriceCalculatorJobTest extends ServiceJobs {
    /**
     * Reassigned in reopenedCalculatorPricesOnlyWhatIsTicked, so every helper acts on the
     * calculator opened most recently.
     */
    private PriceCalculatorActivity calc;

    @Before
    public void openCalculator() {
        PriceCalculatorActivity.peBoxTip = null; // a static field: an earlier test in this JVM may have chosen a type
        // Opens through the home screen's btnPriceCalculator tile, as a user would, after the
        // static has been reset.
        calc = open(R.id.btnPriceCalculator, PriceCalculatorActivity.class);
    }

    /**
     * Clicks happen in argument order, which matters when a later view only applies after an
     * earlier choice, as rbtTodayForNow after rbtPostExpress.
     */
    private void tap(int... ids) {
        for (int id : ids) calc.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, with no focus or key events; masses use a decimal comma, as in
     * "1,5".
     */
    private void type(int id, String text) {
        ((TextView) calc.findViewById(id)).setText(text);
    }

    /** Taps a button that asks the service, returns the message of the dialog that follows and closes it with OK. */
    private String ask(int button) {
        tap(button);
        // The progress dialog must already be showing right after the tap, which shows that the
        // tap started a request instead of failing a local check.
        AlertDialog progress = PriceCalculatorActivity.progressDialog;
        assertTrue(progress.isShowing());
        // The wait needs both conditions: a newer alert than the progress dialog, and the progress
        // dialog closed. With only the first, the read could come before the progress dialog has
        // closed.
        await("the answer dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != progress && !progress.isShowing());
        String message = message();
        // Closing with the positive button keeps the answer dialog from being mistaken for the
        // next ask's result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /**
     * Serves both for service answers and for alerts the form raises at once without a request;
     * trimming drops surrounding whitespace, so expected texts need not include it.
     */
    private static String message() {
        return alertMessage().trim();
    }

    /** Taps a view that reloads the destination list and returns the new list as "Oznaka Naziv" entries. */
    private List<String> countriesAfter(int id) {
        // Without clearing, a list left by the previous service would already have a count above
        // zero and end the wait before the new answer arrives.
        PriceCalculatorActivity.spnDestinationAdapter.clear();
        tap(id);
        MySpinnerAdapter adapter = PriceCalculatorActivity.spnDestinationAdapter;
        await("destinations", () -> adapter.getCount() > 0);
        List<String> list = new ArrayList<>();
        // Each entry joins the item's Oznaka with the text the adapter renders into
        // android.R.id.text1, giving for example "AT Austrija".
        for (int i = 0; i < adapter.getCount(); i++)
            list.add(adapter.getItem(i).Oznaka + " "
                    + ((TextView) adapter.getView(i, null, null).findViewById(android.R.id.text1)).getText());
        return list;
    }

    /**
     * Selects the item whose Oznaka matches. With no match the selection stays as it was, and with
     * several matches the last one wins, so the list must already be loaded, for example by
     * countriesAfter.
     */
    private void destination(String oznaka) {
        Spinner spinner = calc.findViewById(R.id.spnDestination);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (((Zemlja) spinner.getAdapter().getItem(i)).Oznaka.equals(oznaka)) spinner.setSelection(i);
    }

    @Test
    public void destinationsDependOnTheService() {
        // Each service reloads the list, and the expected lists are ordered by name rather than by
        // Oznaka: AU comes before AT because Australija sorts before Austrija.
        assertEquals(Arrays.asList("AU Australija", "AT Austrija", "HR Hrvatska", "IT Italija", "DE Nemačka",
                "US Sjedinjene Američke Države", "CH Švajcarska"), countriesAfter(R.id.rbtInternationalTraffic));
        assertEquals(Arrays.asList("AT Austrija", "HR Hrvatska", "DE Nemačka", "CH Švajcarska"),
                countriesAfter(R.id.rbtMoneyService)); // international postal order
        assertEquals(Arrays.asList("AU Australija", "AT Austrija", "DE Nemačka", "US Sjedinjene Američke Države", "CH Švajcarska"),
                countriesAfter(R.id.rbtWesternUnion));
        assertEquals(Arrays.asList("AT Austrija", "HR Hrvatska", "IT Italija", "DE Nemačka"), countriesAfter(R.id.rbtPostPak));
    }

    @Test
    public void massInfoListsTheBracketsOfTheChosenService() {
        // The brackets of the default letter service come first. After switching to Post Express
        // with rbtTodayForNow, the answer carries its own brackets plus a note after a blank line.
        assertEquals("Dozvoljene mase: \n* 1 - 20 g\n* 21 - 100 g\n* 101 - 250 g\n* 251 - 500 g\n* 501 - 1000 g\n* 1001 - 2000 g",
                ask(R.id.btnMassInfo));

        tap(R.id.rbtPostExpress, R.id.rbtTodayForNow);
        assertEquals("Dozvoljene mase: \n* 1 - 500 g\n* 501 - 1000 g\n* 1001 - 2000 g\n* 2001 - 5000 g\n* 5001 - 10000 g"
                + "\n\nZa uslugu Danas za odmah masa je ograničena.", ask(R.id.btnMassInfo));
    }

    @Test
    public void peBoxTypesComeFromTheServiceAndBoundTheMass() {
        tap(R.id.rbtPostExpress, R.id.rbtPeBox);
        // Choosing PE box sends a request for the box types, and this wait ends when its progress
        // dialog closes.
        await("PE box types", () -> !PriceCalculatorActivity.progressDialog.isShowing());
        Spinner types = calc.findViewById(R.id.spnPeBoxType);
        assertTrue(types.isShown());
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) shown.add(types.getAdapter().getItem(i));
        // The first entry is a prompt rather than a type, so index 1 below selects the first real
        // type, PE BOX S.
        assertEquals(Arrays.asList("Izaberite vrstu", "PE BOX S", "PE BOX M", "PE BOX L", "PE BOX XL"), shown);

        type(R.id.txtMass, "1,5");
        // Only the prompt is selected, so the form refuses at once; message() is used rather than
        // ask(), because ask expects a progress dialog.
        tap(R.id.btnCalculate);
        assertEquals("Izaberite vrstu paketomata.", message());

        types.setSelection(1);
        // Idling the main looper delivers the spinner's selection callback before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        // With PE BOX S chosen the brackets narrow to 1 - 2000 g, so a mass of 3 is refused
        // locally, while 1,5 in the same field is sent and priced.
        assertEquals("Dozvoljene mase: \n* 1 - 2000 g", ask(R.id.btnMassInfo));
        type(R.id.txtMass, "3");
        tap(R.id.btnCalculate);
        assertEquals("Masa ne sme biti veće od 2 Kg.", message());
        type(R.id.txtMass, "1,5");
        assertEquals("Cena usluge: 300,00 Din.\n\nPE BOX S: do 2000 g.\n\nSve cene su informativne.", ask(R.id.btnCalculate));
    }

    @Test
    public void eachKindOfServiceGetsItsPriceFromTheService() {
        // The form is reused from step to step, so each step changes only what differs from the
        // state the step before left.
        type(R.id.txtMass, "50"); // 11: ordinary letter
        assertEquals("Cena usluge: 43,00 Din.\n\nMasa 50 g: razred 21-100 g.\n\nSve cene su informativne.", ask(R.id.btnCalculate));
        tap(R.id.rbtRegisteredShipment, R.id.chkReturnee); // 11: registered letter with return receipt
        type(R.id.txtMass, "100");
        assertEquals("Cena usluge: 201,70 Din.\n\nMasa 100 g: razred 21-100 g.\n\nSve cene su informativne.", ask(R.id.btnCalculate));

        tap(R.id.rbtTelegram, R.id.rbtLuxuryTelegram); // 12: national luxury telegram
        assertEquals("Cena usluge: 540,00 Din.\n\nBroj reči: 1.", ask(R.id.btnCalculate));

        tap(R.id.rbtMoneyService, R.id.rbtDigitalPostNetOrder, R.id.rbtAddressPayment); // 13: PostNet order paid at the address
        type(R.id.txtAmount, "10000");
        assertEquals("Cena usluge: 220,00 Din.\n\nNaknada: 60 din + 0.7% iznosa.", ask(R.id.btnCalculate));

        // Switching to international traffic first reloads the destinations, so the telegram tap
        // that follows works on the international list; countriesAfter is called here for its
        // wait, and its result is ignored.
        countriesAfter(R.id.rbtInternationalTraffic);
        countriesAfter(R.id.rbtTelegram); // 12: international telegram of 10 words
        destination("AT");
        type(R.id.txtTelegramWords, "10");
        assertEquals("Cena usluge: 550,00 Din.\n\nBroj reči: 10.", ask(R.id.btnCalculate));

        countriesAfter(R.id.rbtMoneyService); // 14: international postal order; the note's address becomes a link
        type(R.id.txtAmount, "5000");
        assertEquals("Cena usluge: 450,00 Din.\n\nNaknada: 350 din + 2% iznosa.\nZemlje i rokovi: http://www.carrier.example/uputnice",
                ask(R.id.btnCalculate));

        countriesAfter(R.id.rbtWesternUnion); // 15: money transfer to the US, delivered home, with a 5-word message
        destination("US");
        type(R.id.txtAmount, "20000");
        // Home delivery and the message option are ticked before the word count is typed into
        // txtSendingMessageWords.
        tap(R.id.rbtHomeDelivery, R.id.chkSendingMessages);
        type(R.id.txtSendingMessageWords, "5");
        assertEquals("Cena usluge: 4300,00 Din.\n\nOdredište: Sjedinjene Američke Države (zona 3).\nPoruka: 5 reči po 10 din.", ask(R.id.btnCalculate));
    }

    @Test
    public void reopenedCalculatorPricesOnlyWhatIsTicked() {
        countriesAfter(R.id.rbtInternationalTraffic); // an air-mail letter abroad
        destination("AT");
        tap(R.id.chkAirTrasport);
        type(R.id.txtMass, "50");
        // The answer is not checked: the call only ensures the request finished and its dialog
        // closed before the calculator is reopened.
        ask(R.id.btnCalculate);

        // The new calculator must start from the default form, so the same 50 g has to give the
        // 43,00 price of the plain 50 g letter at the start of
        // eachKindOfServiceGetsItsPriceFromTheService, with the earlier air-mail tick not carried
        // over.
        calc = open(R.id.btnPriceCalculator, PriceCalculatorActivity.class);
        type(R.id.txtMass, "50");
        assertEquals("Cena usluge: 43,00 Din.\n\nMasa 50 g: razred 21-100 g.\n\nSve cene su informativne.", ask(R.id.btnCalculate));
    }

    @Test
    public void letterMassIsCheckedByTheFormAndByTheService() {
        type(R.id.txtMass, "2,5");
        // A mass that is not a whole number is refused by the form, so the progress dialog never
        // shows and message() reads the local alert.
        tap(R.id.btnCalculate);
        assertEquals("Masa mora biti ceo broj.", message());
        assertFalse("nothing is sent", PriceCalculatorActivity.progressDialog.isShowing());

        // 3000 passes the whole-number check but is above the largest bracket, so this refusal
        // comes back from the service through ask.
        type(R.id.txtMass, "3000");
        assertEquals("Masa 3000 g prelazi najveću dozvoljenu (2000 g).", ask(R.id.btnCalculate));
    }
}
