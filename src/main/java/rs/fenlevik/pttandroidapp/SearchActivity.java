/*
 * Lets the user search invitations by date range, ID, receive number or receiver name, and lists
 * the matches as tappable rows. onCreate applies the saved language and wires two read-only date
 * fields to one shared date picker. On Find it checks which fields are combined, shows a spinner
 * and hands a PretragaPozivnicaIn with method code "8" to MyAsyncTask. UseWebServiceResponse reads
 * a result list by position (1 method code, 2 result code, 3 payload), hides the spinner, then
 * either shows an alert or renders the returned Pozivnica list, where each row opens
 * InvitationDetails. A separate local path rebuilds PozivnicaIn objects from XML kept in shared
 * preferences and filters them by date and receiver.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SearchActivity extends AppCompatActivity {

    /**
     * Static, so it holds the container from the most recently created instance;
     * populateViewWithFilteredInvitations clears and refills it and checks it for null before
     * adding.
     */
    private static LinearLayout linearFilteredInvitations;
    /**
     * Application context, not the activity, used to build row views and to start
     * InvitationDetails; because it is not an Activity context, the row click adds
     * FLAG_ACTIVITY_NEW_TASK on most SDK levels.
     */
    private static Context privateContext;
    EditText etSearchShipment;
    EditText etSearchReceiver;
    EditText etSearchIDShipment;
    EditText etSearchDateFrom;
    EditText etSearchDateTo;
    Button btnSearchFind;
    /**
     * Preferences file PTTMobAppSettings; its "language" key drives both the locale set in
     * onCreate and the Serbian or English labels built at runtime, and findInvitations reads
     * stored invitations from it.
     */
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;
    /**
     * One builder reused for every alert; each use sets message, button and icon again before
     * show, so a later alert replaces the earlier message.
     */
    public static AlertDialog.Builder adb;
    /**
     * Set by whichever date field was clicked last, so the shared OnDateSetListener knows which
     * field to fill.
     */
    boolean dateFromClicked;
    /**
     * Connection-error text loaded in onCreate and shown when the service result code is "-1".
     */
    private static String rsAlrWebServiceConnection;
    /**
     * Shown just before the search task starts and dismissed first thing in UseWebServiceResponse.
     */
    public static ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language must be applied before setContentView so the layout inflates with strings
        // from the chosen locale; an unset key gives "", which builds the root locale and falls
        // back to the default resources.
        settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
        String settingsLanguage = settings.getString("language", "");
        Locale locale = new Locale(settingsLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_search);

        privateContext = getApplicationContext();

        linearFilteredInvitations = findViewById(R.id.linearFilteredInvitations);

        settings = getSharedPreferences("PTTMobAppSettings", 0);

        // setDatePickers looks up both date fields itself, so it works even though those fields
        // are assigned again below.
        setDatePickers();

        setProgressDialog();

        adb = new AlertDialog.Builder(this);

        btnSearchFind = findViewById(R.id.btnSearchFind);

        etSearchDateFrom = findViewById(R.id.etSearchDateFrom);
        // Not focusable, so tapping never raises the keyboard; the click listener from
        // setDatePickers opens a picker instead, and the text is only ever set in dd.MM.yyyy form.
        etSearchDateFrom.setFocusable(false);
        etSearchDateTo = findViewById(R.id.etSearchDateTo);
        etSearchDateTo.setFocusable(false);
        etSearchIDShipment = findViewById(R.id.etSearchIDShipment);
        etSearchShipment = findViewById(R.id.etSearchShipment);
        // AllCaps upper-cases characters as they are typed or pasted, so receive numbers and
        // receiver names always reach the search in upper case.
        etSearchShipment.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        etSearchReceiver = findViewById(R.id.etSearchReceiver);
        etSearchReceiver.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);

        btnSearchFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built fresh on each click from the raw field text; empty fields arrive as ""
                // rather than null, which the equals("") checks below rely on.
                PretragaPozivnicaIn pPIn = new PretragaPozivnicaIn();
                pPIn.DatumOd = etSearchDateFrom.getText().toString();
                pPIn.DatumDo = etSearchDateTo.getText().toString();
                pPIn.IdPozivnica = etSearchIDShipment.getText().toString();
                pPIn.PrijemniBroj = etSearchShipment.getText().toString();
                pPIn.NazivPrimaoca = etSearchReceiver.getText().toString();

                // Dates come as a pair: exactly one filled rejects the search. For example,
                // DatumOd set and DatumDo empty clears the old results and shows the dates toast.
                if ((pPIn.DatumOd.equals("") && !pPIn.DatumDo.equals(""))
                        || (!pPIn.DatumOd.equals("") && (pPIn.DatumDo.equals("")))) {

                    linearFilteredInvitations.removeAllViews();
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.search_mandatory_fields_dates), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                // ID or receive number cannot be combined with dates. The previous check
                // guarantees both dates are set or both are empty, so this rejects an ID together
                // with a full date range. Receiver name combines with anything, and all fields
                // empty passes both checks.
                if((!pPIn.IdPozivnica.equals("") || !pPIn.PrijemniBroj.equals("")) && (!pPIn.DatumOd.equals("") || !pPIn.DatumDo.equals(""))) {

                    linearFilteredInvitations.removeAllViews();
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.search_mandatory_fields), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                // The spinner shown here is taken down in UseWebServiceResponse, which handles the
                // method code "8" passed as the second task argument.
                progressDialog.show();
                new MyAsyncTask().execute("Search", "8", pPIn);
            }
        });
    }

    /**
     * Spinner style with the localized please-wait text; built once per onCreate and reused by
     * every search from this screen.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(SearchActivity.this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Rebuilds the result list from scratch: it clears the container, then adds either a single
     * no-results message or one horizontal row per Pozivnica with a text summary and a details
     * button. invitations must be non-null, and every item needs non-null PozivnicaIn and
     * PozivnicaIn.Primalac, since their fields are read unconditionally.
     */
    private void populateViewWithFilteredInvitations(List<Pozivnica> invitations) {

        linearFilteredInvitations.removeAllViews();

        // The button has weight 3 and the text view weight 1, inside a row with weightSum 4, and
        // both use MATCH_PARENT width. LinearLayout then splits the negative leftover space by
        // weight, so for a row width W the text gets W - W/4 = 3W/4 and the button gets W - 3W/4 =
        // W/4.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                3.0f);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f);
        // Shared by the no-results message and every row, giving each a 20 px margin on all sides.
        LinearLayout.LayoutParams linearLayoutForTextViewInvitation = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutForTextViewInvitation.setMargins(20, 20, 20, 20);
        buttonLayoutParams.setMargins(5, 0, 0, 0);

        // One listener serves both the text and the button of every row; it reads the Pozivnica
        // back from the view tag, so each clickable view must carry its own item as its tag.
        View.OnClickListener myClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    Pozivnica pozivnica = (Pozivnica)v.getTag();
                    intent = new Intent(privateContext, InvitationDetails.class);
                    // With CLEAR_TOP, if an InvitationDetails instance is already in the task, the
                    // activities above it are finished instead of another one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK; the flag is left off only for SDK levels N through O
                    // (24 to 26).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("invitation", pozivnica);
                    privateContext.startActivity(intent);
                }
                catch (Exception ex) {
                    // Any failure, such as a view whose tag is not a Pozivnica, is printed and the
                    // click then does nothing.
                    ex.printStackTrace();
                }
            }
        };

        // An empty list gets a single message view instead of rows; the loop below then adds
        // nothing.
        if (invitations.isEmpty()) {
            TextView textView = new TextView(privateContext);
            textView.setLayoutParams(linearLayoutForTextViewInvitation);
            // FROM_HTML_MODE_LEGACY exists only from API N, so older devices use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String languageFromSetting = settings.getString("language", "");
                // Only the exact value "sr" selects Serbian; any other or missing language shows
                // English.
                if (languageFromSetting.equals("sr")) { // Serbian
                    textView.setText(Html.fromHtml("Ne postoje pozivnice za zadati kriterijum pretrage", Html.FROM_HTML_MODE_LEGACY));
                }
                else { // English
                    textView.setText(Html.fromHtml("There are no invitations for this search criteria", Html.FROM_HTML_MODE_LEGACY));
                }
            }
            else {
                String languageFromSetting = settings.getString("language", "");
                if (languageFromSetting.equals("sr")) { // Serbian
                    textView.setText(Html.fromHtml("Ne postoje pozivnice za zadati kriterijum pretrage"));
                }
                else { // English
                    textView.setText(Html.fromHtml("There are no invitations for this search criteria"));
                }
            }

            textView.setBackgroundColor(Color.parseColor("#D3D3D3"));
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(18.0f);
            textView.setTextColor(Color.parseColor("#243645"));
            textView.setBackgroundResource(R.drawable.tv_border);

            if (linearFilteredInvitations != null) {
                linearFilteredInvitations.addView(textView);
            }
        }

        // Each row is horizontal with weightSum 4 and baseline alignment off, so the multi-line
        // text and the single-line button size independently.
        for (final Pozivnica pozivnica : invitations) {

            LinearLayout linearLayoutOneInvitation = new LinearLayout(privateContext);
            linearLayoutOneInvitation.setLayoutParams(linearLayoutForTextViewInvitation);
            linearLayoutOneInvitation.setWeightSum(4.0f);
            linearLayoutOneInvitation.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutOneInvitation.setBaselineAligned(false);

            TextView textView = new TextView(privateContext);
            textView.setLayoutParams(textViewLayoutParams);

            // Builds an HTML summary. ID, receiver name and date are always present; the receive
            // number appears only when non-null and the time only when non-null. Labels switch to
            // Serbian when the language is "sr", and <br> breaks the lines once Html.fromHtml
            // parses it.
            String tvInvitationStorageText = "<font size=30>ID: " + pozivnica.IdPozivnica + "</font>";
            if (pozivnica.PrijemniBroj != null)
                tvInvitationStorageText += "<br>" + "<font size=8>" + (settings.getString("language", "").equals("sr") ? "PRIJEMNI BROJ: " : "RECEIVE NUM: ") + pozivnica.PrijemniBroj + "</font>";
            tvInvitationStorageText += "<br>" + "<font size=8>" + (settings.getString("language", "").equals("sr") ? "PRIMALAC: " : "RECEIVER: ") + pozivnica.PozivnicaIn.Primalac.Naziv + "</font>";
            tvInvitationStorageText += "<br>" + "<font size=8>" + (settings.getString("language", "").equals("sr") ? "DATUM: " : "DATE: ") + pozivnica.PozivnicaIn.DatumPreuzimanja + "</font>";
            if (pozivnica.PozivnicaIn.VremePreuzimanja != null)
                tvInvitationStorageText += "<br>" + "<font size=8>" + (settings.getString("language", "").equals("sr") ? "VREME: " : "TIME: ") + pozivnica.PozivnicaIn.VremePreuzimanja + "</font>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(tvInvitationStorageText, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                textView.setText(Html.fromHtml(tvInvitationStorageText));
            }

            textView.setBackgroundColor(Color.parseColor("#D3D3D3"));
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(18.0f);
            textView.setTextColor(Color.parseColor("#243645"));
            textView.setOnClickListener(myClickListener);
            // The tag carries the item for myClickListener; the button below gets the same tag, so
            // either view opens the same details.
            textView.setTag(pozivnica);
            textView.setBackgroundResource(R.drawable.tv_border);

            Button button = new Button(privateContext);
            button.setText(settings.getString("language", "").equals("sr") ? "DETALJI" : "DETAILS");
            button.setLayoutParams(buttonLayoutParams);
            button.setBackgroundResource(R.drawable.button_background_1);
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setTag(pozivnica);
            button.setOnClickListener(myClickListener);

            linearLayoutOneInvitation.addView(textView);
            linearLayoutOneInvitation.addView(button);

            // Each row is added in list order, so the screen shows the results in the order the
            // service returned them.
            if (linearFilteredInvitations != null) {
                linearFilteredInvitations.addView(linearLayoutOneInvitation);
            }
        }
    }

    /**
     * Searches invitations saved locally in preferences rather than on the service. Keys
     * invitation1 through invitationN, with N taken from "invitationCount", each hold one XML
     * document parsed by deserializeInvitation; an empty or malformed entry throws and ends the
     * whole search. Returns null when every criterion is blank, otherwise the matches in stored
     * order, possibly none.
     */
    private ArrayList<PozivnicaIn> findInvitations(String dateFrom, String dateTo, String invitationID, String receiverName) throws IOException, SAXException, ParserConfigurationException {

        settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
        editor = settings.edit();

        int invitationCount = settings.getInt("invitationCount", 0);
        ArrayList<PozivnicaIn> invitationsInStorage = new ArrayList<>();
        // Keys are 1-based: with invitationCount 3 the loop reads invitation1, invitation2 and
        // invitation3, and a count of 0 reads nothing.
        for (int i = 1; i < invitationCount + 1; i++) {
            invitationsInStorage.add(deserializeInvitation(settings.getString("invitation" + String.valueOf(i), "")));
        }

        ArrayList<PozivnicaIn> filteredInvitations = new ArrayList<>();

        ArrayList<String> searchVars = new ArrayList<>();
        // A criterion counts only if it is non-blank after trim, so a field holding only spaces is
        // ignored.
        if (!dateFrom.trim().equals(""))
            searchVars.add("dateFrom");
        if (!dateTo.trim().equals(""))
            searchVars.add("dateTo");
        if (!invitationID.trim().equals(""))
            searchVars.add("invitationId");
        if (!receiverName.trim().equals(""))
            searchVars.add("name");

        if (searchVars.isEmpty())
            return null;

        for (PozivnicaIn invitation : invitationsInStorage) {
            // The date bounds compare against DatumPreuzimanja: an invitation is dropped when it
            // falls before dateFrom or after dateTo, and each missing bound leaves that side open.
            if (searchVars.contains("dateFrom")) {
                Date date = convertDate(dateFrom);
                if (convertDate(invitation.DatumPreuzimanja).before(date))
                    continue;
            }
            if (searchVars.contains("dateTo")) {
                Date date = convertDate(dateTo);
                if (convertDate(invitation.DatumPreuzimanja).after(date))
                    continue;
            }
            if (searchVars.contains("name")) {
                // The receiver name must match whole, ignoring case and surrounding spaces, so "
                // test " matches "TEST" while a partial name does not.
                if (!receiverName.trim().equalsIgnoreCase(invitation.Primalac.Naziv.trim()))
                    continue;
            }

            filteredInvitations.add(invitation);
        }

        return filteredInvitations;
    }

    /**
     * Parses a day.month.year string into a Date. Dots become dashes before the split, so both
     * separators work. A value with day 25 and month 12 splits into 25, 12 and the year, and MONTH
     * is set to 11 because Calendar counts months from zero. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
     */
    private Date convertDate(String date) {
        // format: dd.mm.yyyy
        String[] test = date.replace('.', '-').split("-");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.valueOf(test[2]));
        cal.set(Calendar.MONTH, Integer.valueOf(test[1]) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(test[0]));

        // Hour, minute, second and millisecond keep the values from the moment of the call, since
        // only year, month and day are set.
        return cal.getTime();
    }

    /**
     * Rebuilds a PozivnicaIn from one stored XML string. Top-level scalar fields are found by tag
     * name anywhere under the root, taking the first match. Values read without try/catch are
     * required: a missing or empty element makes item(0) null, the call throws and the parse
     * aborts. The wrapped optional reads leave their field at its default instead.
     */
    private PozivnicaIn deserializeInvitation(String invitationXML) throws ParserConfigurationException, IOException, SAXException {

        PozivnicaIn invitation = new PozivnicaIn();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations where the parser supports it
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e) { }
        DocumentBuilder docBuilder = factory.newDocumentBuilder();

        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\"?> <class> </class>");

        // A malformed document throws SAXException out to the caller.
        Document doc = docBuilder.parse(new InputSource(new StringReader(invitationXML)));

        invitation.DatumPreuzimanja = doc.getDocumentElement().getElementsByTagName("DatumPreuzimanja").item(0).getChildNodes().item(0).getNodeValue();
        try {
            invitation.DelovodniBrojUgovora = doc.getDocumentElement().getElementsByTagName("DelovodniBrojUgovora").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        // Integer fields go through Integer.valueOf, so non-numeric text throws
        // NumberFormatException, which is caught only for Vrednost.
        invitation.IdNacinPlacanja = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("IdNacinPlacanja").item(0).getChildNodes().item(0).getNodeValue());
        invitation.IdRukovanje = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("IdRukovanje").item(0).getChildNodes().item(0).getNodeValue());
        invitation.Masa = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Masa").item(0).getChildNodes().item(0).getNodeValue());
        try {
            invitation.Napomena = doc.getDocumentElement().getElementsByTagName("Napomena").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.OpisSadrzine = doc.getDocumentElement().getElementsByTagName("OpisSadrzine").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Otkupnina = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Otkupnina").item(0).getChildNodes().item(0).getNodeValue());
        try {
            invitation.PosebneUsluge = doc.getDocumentElement().getElementsByTagName("PosebneUsluge").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.TipPozivnice = doc.getDocumentElement().getElementsByTagName("TipPozivnice").item(0).getChildNodes().item(0).getNodeValue();
        try {
            invitation.Vrednost = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Vrednost").item(0).getChildNodes().item(0).getNodeValue());
        }
        catch (Exception e) { }
        try {
            invitation.VremePreuzimanja = doc.getDocumentElement().getElementsByTagName("VremePreuzimanja").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.VrstaOtkupnogDokumenta = doc.getDocumentElement().getElementsByTagName("VrstaOtkupnogDokumenta").item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }

        // Posiljalac
        invitation.Posiljalac = new Korisnik();
        // Party elements are read by child position, not by name: child 0 is the address, 1
        // KontaktOsoba, 2 KontaktTelefon and 3 Naziv. getChildNodes counts text nodes too, so
        // whitespace or indentation between elements would shift every index; the stored XML must
        // have its child elements back to back in this order.
        try {
            invitation.Posiljalac.KontaktOsoba = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Posiljalac.KontaktTelefon = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Posiljalac.Naziv = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();

        // Posiljalac.Adresa
        invitation.Posiljalac.Adresa = new Adresa();
        // Address children are read by position 0 to 8: BrojPodbroj, IdNaselje, IdUlica, Naselje,
        // Opis, PostanskiBroj, Sprat, Stan, Ulica. BrojPodbroj, the two ids, Naselje and Ulica are
        // required.
        invitation.Posiljalac.Adresa.BrojPodbroj = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(0).getChildNodes().item(0).getNodeValue();
        invitation.Posiljalac.Adresa.IdNaselje = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
        invitation.Posiljalac.Adresa.IdUlica = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue());
        invitation.Posiljalac.Adresa.Naselje = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();
        try {
            invitation.Posiljalac.Adresa.Opis = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(4).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Posiljalac.Adresa.PostanskiBroj = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(5).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Posiljalac.Adresa.Sprat = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(6).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Posiljalac.Adresa.Stan = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(7).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Posiljalac.Adresa.Ulica = doc.getDocumentElement().getElementsByTagName("Posiljalac").item(0).getChildNodes().item(0).getChildNodes().item(8).getChildNodes().item(0).getNodeValue();

        // Primalac
        invitation.Primalac = new Korisnik();
        // Primalac follows the same positional layout as Posiljalac; its Naziv is required here
        // and is what findInvitations compares the receiver name against.
        try {
            invitation.Primalac.KontaktOsoba = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Primalac.KontaktTelefon = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Primalac.Naziv = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();

        // Primalac.Adresa
        invitation.Primalac.Adresa = new Adresa();
        invitation.Primalac.Adresa.BrojPodbroj = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(0).getChildNodes().item(0).getNodeValue();
        invitation.Primalac.Adresa.IdNaselje = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
        invitation.Primalac.Adresa.IdUlica = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue());
        invitation.Primalac.Adresa.Naselje = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();
        try {
            invitation.Primalac.Adresa.Opis = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(4).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Primalac.Adresa.PostanskiBroj = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(5).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Primalac.Adresa.Sprat = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(6).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Primalac.Adresa.Stan = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(7).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Primalac.Adresa.Ulica = doc.getDocumentElement().getElementsByTagName("Primalac").item(0).getChildNodes().item(0).getChildNodes().item(8).getChildNodes().item(0).getNodeValue();

        // Preuzimanje
        invitation.Preuzimanje = new Korisnik();
        // Preuzimanje uses the same positional layout again, and getElementsByTagName takes the
        // first element of that name in document order.
        try {
            invitation.Preuzimanje.KontaktOsoba = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Preuzimanje.KontaktTelefon = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Preuzimanje.Naziv = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();

        // Preuzimanje.Adresa
        invitation.Preuzimanje.Adresa = new Adresa();
        invitation.Preuzimanje.Adresa.BrojPodbroj = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(0).getChildNodes().item(0).getNodeValue();
        invitation.Preuzimanje.Adresa.IdNaselje = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
        invitation.Preuzimanje.Adresa.IdUlica = Integer.valueOf(doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(2).getChildNodes().item(0).getNodeValue());
        invitation.Preuzimanje.Adresa.Naselje = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(3).getChildNodes().item(0).getNodeValue();
        try {
            invitation.Preuzimanje.Adresa.Opis = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(4).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Preuzimanje.Adresa.PostanskiBroj = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(5).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Preuzimanje.Adresa.Sprat = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(6).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        try {
            invitation.Preuzimanje.Adresa.Stan = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(7).getChildNodes().item(0).getNodeValue();
        }
        catch (Exception e) { }
        invitation.Preuzimanje.Adresa.Ulica = doc.getDocumentElement().getElementsByTagName("Preuzimanje").item(0).getChildNodes().item(0).getChildNodes().item(8).getChildNodes().item(0).getNodeValue();

        return  invitation;
    }

    /**
     * Both date fields share one calendar and one listener; dateFromClicked, set by each field's
     * click, decides which field receives the chosen date.
     */
    private void setDatePickers() {
        etSearchDateFrom = findViewById(R.id.etSearchDateFrom);
        etSearchDateTo = findViewById(R.id.etSearchDateTo);

        // Starts at today, so the first picker opens on today's date.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (dateFromClicked) {
                    // Locale.US keeps ASCII digits whatever the app language, matching what
                    // convertDate parses. Picking day 5 of the third month gives monthOfYear 2,
                    // and the field then shows 05.03 followed by the year.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                    etSearchDateFrom.setText(sdf.format(myCalendar.getTime()));
                    // Resetting to today after the text is written means the next picker, for
                    // either field, opens on today rather than on the last choice.
                    myCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                    myCalendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
                    myCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                }
                else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                    etSearchDateTo.setText(sdf.format(myCalendar.getTime()));
                    myCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                    myCalendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
                    myCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                }
            }

        };

        etSearchDateFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Must be set before the dialog shows, because the listener reads it only once a
                // date is chosen.
                dateFromClicked = true;
                DatePickerDialog dp = new DatePickerDialog(SearchActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dp.show();
            }
        });

        etSearchDateTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateFromClicked = false;
                DatePickerDialog dp = new DatePickerDialog(SearchActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dp.show();
            }
        });
    }

    /**
     * Builds a one-element list with a fully populated, fixed Pozivnica, including a nested
     * PozivnicaIn, both parties with addresses and one OtkupniNalog, in the shape
     * populateViewWithFilteredInvitations reads. Nothing from the service or from preferences is
     * involved.
     */
    private List<Pozivnica> createInvitationsForTesting() {

        Pozivnica pozivnica = new Pozivnica();
        pozivnica.IdPozivnica = 10001;
        pozivnica.PrijemniBroj = "101";
        pozivnica.DatumVremePrijema = "08.11.2018";

        PozivnicaIn pozivnicaIn = new PozivnicaIn();
        pozivnicaIn.TipPozivnice = "K";
        pozivnicaIn.DatumPreuzimanja = "25.12.2018";
        pozivnicaIn.VremePreuzimanja = "16:00:00";
        pozivnicaIn.IdRukovanje = 29;
        pozivnicaIn.Masa = 2;
        pozivnicaIn.Vrednost = 100;
        pozivnicaIn.Otkupnina = 100;
        pozivnicaIn.VrstaOtkupnogDokumenta = "P";
        pozivnicaIn.OpisSadrzine = "Nista";
        pozivnicaIn.Napomena = "Nista";
        pozivnicaIn.PosebneUsluge = "SMS#AR";
        pozivnicaIn.IdNacinPlacanja = 1;
        pozivnicaIn.DelovodniBrojUgovora = "";

        ArrayList<OtkupniNalog> otkupniNalog = new ArrayList<>();
        OtkupniNalog on = new OtkupniNalog();
        on.Iznos = 0;
        otkupniNalog.add(on);

        pozivnicaIn.OtkupniNalozi = otkupniNalog;

        Korisnik posiljalac = new Korisnik();
        posiljalac.Naziv = "TEST POSILJALAC";
        posiljalac.KontaktTelefon = "060000001";
        posiljalac.KontaktOsoba = "";
        Adresa posiljalacAdresa = new Adresa();
        posiljalacAdresa.IdNaselje = 100004;
        posiljalacAdresa.Naselje = "KRAGUJEVAC";
        posiljalacAdresa.IdUlica = 13056;
        posiljalacAdresa.Ulica = "PARISKE KOMUNE";
        posiljalacAdresa.BrojPodbroj = "1";
        posiljalacAdresa.Sprat = "";
        posiljalacAdresa.Stan = "";
        posiljalacAdresa.PostanskiBroj = "34000";
        posiljalacAdresa.Opis = "1";
        posiljalac.Adresa = posiljalacAdresa;

        pozivnicaIn.Posiljalac = posiljalac;

        Korisnik primalac = new Korisnik();
        primalac.Naziv = "TEST PRIMALAC";
        primalac.KontaktTelefon = "060000002";
        primalac.KontaktOsoba = "";
        Adresa primalacAdresa = new Adresa();
        primalacAdresa.IdNaselje = 100001;
        primalacAdresa.Naselje = "BEOGRAD";
        primalacAdresa.IdUlica = 1825;
        primalacAdresa.Ulica = "OMLADINSKIH BRIGADA";
        primalacAdresa.BrojPodbroj = "1";
        primalacAdresa.Sprat = "";
        primalacAdresa.Stan = "1";
        primalacAdresa.PostanskiBroj = "11000";
        primalacAdresa.Opis = "";
        primalac.Adresa = primalacAdresa;

        pozivnicaIn.Primalac = primalac;

        pozivnica.PozivnicaIn = pozivnicaIn;

        List<Pozivnica> invitations = new ArrayList<>();
        invitations.add(pozivnica);
        return invitations;
    }

    /**
     * Handles a service result list by position: index 1 is the method code, 2 the result code and
     * 3 the payload. The progress dialog is dismissed first, so it closes even when a later step
     * throws; any exception, including an out-of-range index or a wrong payload type, is swallowed
     * and the screen stays as it was.
     */
    public void UseWebServiceResponse(ArrayList<Object> resultFromDatabase) {
        try {
            progressDialog.dismiss();
            Rezultat rezultat;
            String methodType = resultFromDatabase.get(1).toString();
            Object methodResult = resultFromDatabase.get(2);
            // "-1" is checked before the method code, so it shows the connection alert whatever
            // method produced it.
            if (methodResult.equals("-1")) {
                adb.setMessage(rsAlrWebServiceConnection)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
            // Only code "8", the search started by the Find button, is handled; other codes fall
            // through without any change.
            switch (methodType) {
                case "8":
                    // "0" means success, and index 3 then holds a PretragaPozivnicaOut whose
                    // Pozivnice list is rendered; any other code treats index 3 as a Rezultat.
                    if (methodResult.equals("0")) {
                        PretragaPozivnicaOut ppOut = ((PretragaPozivnicaOut)resultFromDatabase.get(3));
                        populateViewWithFilteredInvitations(ppOut.Pozivnice);
                    }
                    else {
                        rezultat = ((Rezultat)resultFromDatabase.get(3));
                        // PorukaKorisnik is preferred when it is non-null and non-empty; otherwise
                        // Poruka is shown, so a PorukaKorisnik of "" falls back to Poruka.
                        adb.setMessage(rezultat.PorukaKorisnik != null && !rezultat.PorukaKorisnik.equals("")
                                ? rezultat.PorukaKorisnik : rezultat.Poruka)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            // It does not matter
        }
    }
}
