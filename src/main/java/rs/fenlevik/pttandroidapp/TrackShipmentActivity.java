/*
 * Lets a user pick a tracking kind with radio buttons, enter or scan an ID, and send a
 * TrackShipment request through MyAsyncTask; UseWebServiceResponse then turns the reply into rows
 * of two tables plus a linked-ID label. Views, dialogs and localized strings live in static fields
 * that onCreate assigns, and every listener and the response handler read them, so onCreate must
 * run first. The radio-button listeners only switch which inputs are visible and record the chosen
 * kind in rbtShipmentType; the show button reads that field to build the request. Clickable
 * document numbers and the linked ID start a new search by clicking a kind button, setting the ID
 * text and then clicking the show button, in that order.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every field is static and set in onCreate, so the listeners and UseWebServiceResponse reach them
 * without an instance reference; they stay null until onCreate has run.
 */
public class TrackShipmentActivity extends AppCompatActivity {

    /**
     * Application context, used in UseWebServiceResponse to create table rows and cells.
     */
    public static Context context;
    /**
     * Built once in onCreate, shown just before each request and dismissed first thing in
     * UseWebServiceResponse.
     */
    public static ProgressDialog progressDialog;
    /**
     * One builder reused for the error alerts; each show() creates a new dialog from its current
     * message.
     */
    public static AlertDialog.Builder adb;
    public static String rsAlrApplicationError;
    public static String rsAlrWebServiceConnection;

    public static LinearLayout rltTrackShipmentMain;
    public static IntentResult scanningResult;
    /**
     * Holds the radio button of the selected tracking kind. It starts as the track-shipment button
     * and is replaced by each kind listener; the show button compares its ID to choose
     * VrstaUsluge.
     */
    public static RadioButton rbtShipmentType;
    public static RadioButton rbtTrackShipment;
    public static RadioButton rbtTrackTelegram;
    public static RadioButton rbtTrackPostNet;
    public static RadioButton rbtTrackPostalOrder;
    public static RadioButton rbtIndividual;
    public static RadioButton rbtLegal;
    public static Button btnShowShipmentLocations;
    public static EditText txtShipmentID;
    public static EditText txtListNumber;
    public static EditText txtFirmID;
    public static TextView lblTrackShipmentGuide;
    public static TextView lblTrackShipmentGuideLegal;
    public static TextView lblShipmentLastLocationValue;
    public static TableLayout tblShipmentLastLocationValue;
    public static TableLayout tblShipmentDocs;
    public static TextView lblTrackShipmentLegal;
    public static TextView lblShipmentID;
    public static TextView lblShipmentDocs;
    public static TextView lblShipmentDocID;
    public static TextView lblShipmentDocIDTitle;
    public static TextView lblShipmentStatusesInformative;

    ///Language
    public static SharedPreferences settings;
    /**
     * Localized label texts, loaded at the end of onCreate and put in bold in front of each value
     * in the result cells.
     */
    public static String rsTxtDate;
    public static String rsTxtPlace;
    public static String rsTxtPlaceFromTo;
    public static String rsTxtStatus;
    public static String rsTxtRcvr;
    public static String rsTxtDocType;
    public static String rsTxtDocID;
    public static String srLblShipmentDocID;
    /**
     * Title for the linked ID when the reply has only BrojPosiljkePDK; srLblShipmentDocID is used
     * when BrojPosiljkeOTK is present.
     */
    public static String srLblShipmentDocIDPDK;
    /**
     * Texts that convertDocTypeToTxt returns for document kinds "E" and "P".
     */
    public static String rsTxtDocTypeE;
    public static String rsTxtDocTypeP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            //Current Culture
            settings = getSharedPreferences("PTTMobAppSettings", 0);
            // The stored "language" preference sets both the default locale and the resource
            // configuration before setContentView, so the layout and the getString calls below
            // resolve in that language.
            Locale locale = new Locale(settings.getString("language", ""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_track_shipment);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The application context, not the activity, is kept in the static field.
            context = getApplicationContext();

            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);

            // Starting with the track-shipment button means a search made without touching any
            // radio button sends VrstaUsluge 1, as in the invitation path below.
            rbtShipmentType = (RadioButton) findViewById(R.id.rbtTrackShipment);
            rbtIndividual = (RadioButton) findViewById(R.id.rbtIndividual);
            rbtLegal = (RadioButton) findViewById(R.id.rbtLegal);
            btnShowShipmentLocations = (Button) findViewById(R.id.btnShowShipmentLocations);
            txtShipmentID = (EditText) findViewById(R.id.txtShipmentID);
            // AllCaps turns the entered ID to upper case.
            txtShipmentID.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtListNumber = (EditText) findViewById(R.id.txtListNumber);
            txtFirmID = (EditText) findViewById(R.id.txtFirmID);
            lblTrackShipmentGuide = (TextView) findViewById(R.id.lblTrackShipmentGuide);
            lblTrackShipmentGuideLegal = (TextView) findViewById(R.id.lblTrackShipmentGuideLegal);
            lblShipmentLastLocationValue = (TextView) findViewById(R.id.lblShipmentLastLocationValue);

            // Spinner-style progress dialog with the "please wait" text, reused for every request.
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            rltTrackShipmentMain = (LinearLayout) findViewById(R.id.rltTrackShipmentMain);

            tblShipmentLastLocationValue = (TableLayout) findViewById(R.id.tblShipmentLastLocationValue);
            tblShipmentDocs = (TableLayout) findViewById(R.id.tblShipmentDocs);
            lblTrackShipmentLegal = (TextView) findViewById(R.id.lblTrackShipmentLegal);
            lblShipmentID = (TextView) findViewById(R.id.lblShipmentID);
            lblShipmentDocs = (TextView) findViewById(R.id.lblShipmentDocs);
            lblShipmentDocID = (TextView) findViewById(R.id.lblShipmentDocID);
            lblShipmentDocIDTitle = (TextView) findViewById(R.id.lblShipmentDocIDTitle);
            lblShipmentStatusesInformative = (TextView) findViewById(R.id.lblShipmentStatusesInformative);

            Button btnScanBarCode = (Button) findViewById(R.id.btnScanBarCode);

            // Starts the ZXing scanner; its result comes back through onActivityResult.
            btnScanBarCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //instantiate ZXing integration class
                    IntentIntegrator scanIntegrator = new IntentIntegrator(TrackShipmentActivity.this);
                    //start scanning
                    scanIntegrator.initiateScan();
                }
            });

            ///Dodati listener-e za radiobutton-e
            rbtTrackShipment = (RadioButton) findViewById(R.id.rbtTrackShipment);
            // The track-shipment, telegram and PostNet listeners apply the same single-ID layout:
            // the individual/legal pair is hidden, the ID field, guide and show button are shown,
            // and the legal text and any earlier message are hidden.
            rbtTrackShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // findViewById with the button's own ID returns that same button; the show
                    // button later reads this to choose the service code.
                    rbtShipmentType = (RadioButton) findViewById(rbtTrackShipment.getId());
                    rbtIndividual.setVisibility(View.GONE);
                    // Individual is checked even while hidden, so the pair is not left on legal
                    // when the user moves from postal order to another kind.
                    rbtIndividual.setChecked(true);
                    rbtLegal.setVisibility(View.GONE);
                    lblTrackShipmentGuide.setVisibility(View.VISIBLE);
                    txtShipmentID.setVisibility(View.VISIBLE);
                    lblTrackShipmentGuideLegal.setVisibility(View.GONE);
                    txtListNumber.setVisibility(View.GONE);
                    txtFirmID.setVisibility(View.GONE);
                    btnShowShipmentLocations.setVisibility(View.VISIBLE);
                    lblTrackShipmentLegal.setVisibility(View.GONE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                }
            });

            rbtTrackTelegram = (RadioButton) findViewById(R.id.rbtTrackTelegram);
            rbtTrackTelegram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbtShipmentType = (RadioButton) findViewById(rbtTrackTelegram.getId());
                    rbtIndividual.setVisibility(View.GONE);
                    rbtIndividual.setChecked(true);
                    rbtLegal.setVisibility(View.GONE);
                    lblTrackShipmentGuide.setVisibility(View.VISIBLE);
                    txtShipmentID.setVisibility(View.VISIBLE);
                    lblTrackShipmentGuideLegal.setVisibility(View.GONE);
                    txtListNumber.setVisibility(View.GONE);
                    txtFirmID.setVisibility(View.GONE);
                    btnShowShipmentLocations.setVisibility(View.VISIBLE);
                    lblTrackShipmentLegal.setVisibility(View.GONE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                }
            });

            rbtTrackPostNet = (RadioButton) findViewById(R.id.rbtTrackPostNet);
            rbtTrackPostNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbtShipmentType = (RadioButton) findViewById(rbtTrackPostNet.getId());
                    rbtIndividual.setVisibility(View.GONE);
                    rbtIndividual.setChecked(true);
                    rbtLegal.setVisibility(View.GONE);
                    lblTrackShipmentGuide.setVisibility(View.VISIBLE);
                    txtShipmentID.setVisibility(View.VISIBLE);
                    lblTrackShipmentGuideLegal.setVisibility(View.GONE);
                    txtListNumber.setVisibility(View.GONE);
                    txtFirmID.setVisibility(View.GONE);
                    btnShowShipmentLocations.setVisibility(View.VISIBLE);
                    lblTrackShipmentLegal.setVisibility(View.GONE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                }
            });

            // Postal order is the only kind that shows the individual/legal pair. It then clicks
            // individual, so its listener restores the single-ID layout as the starting state.
            rbtTrackPostalOrder = (RadioButton) findViewById(R.id.rbtTrackPostalOrder);
            rbtTrackPostalOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rbtShipmentType = (RadioButton) findViewById(rbtTrackPostalOrder.getId());
                    rbtIndividual.setVisibility(View.VISIBLE);
                    rbtLegal.setVisibility(View.VISIBLE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                    // performClick checks the radio button and runs its listener, the same as a
                    // user tap.
                    rbtIndividual.performClick();
                }
            });

            // Individual mode shows the ID entry and the show button and hides the legal text and
            // the previous message.
            rbtIndividual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lblTrackShipmentGuide.setVisibility(View.VISIBLE);
                    txtShipmentID.setVisibility(View.VISIBLE);
                    lblTrackShipmentGuide.setVisibility(View.VISIBLE);
                    btnShowShipmentLocations.setVisibility(View.VISIBLE);
                    lblTrackShipmentLegal.setVisibility(View.GONE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                }
            });

            // Legal mode shows the HTML explanatory text and hides the ID field and the show
            // button, so no search can start from this mode.
            rbtLegal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lblTrackShipmentLegal.setVisibility(View.VISIBLE);
                    // The flag form of Html.fromHtml exists only from API 24 (N); older devices
                    // use the one-argument form. The same split is repeated wherever HTML is
                    // rendered below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        lblTrackShipmentLegal.setText(Html.fromHtml(getResources().getString(R.string.rsLblTrackShipmentLegal), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        lblTrackShipmentLegal.setText(Html.fromHtml(getResources().getString(R.string.rsLblTrackShipmentLegal)));
                    }

                    lblTrackShipmentGuide.setVisibility(View.GONE);
                    btnShowShipmentLocations.setVisibility(View.GONE);
                    lblTrackShipmentGuideLegal.setVisibility(View.GONE);
                    txtShipmentID.setVisibility(View.GONE);
                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                    lblShipmentID.setVisibility(View.GONE);
                }
            });

            ///Dodati listenere za button dugmice
            btnShowShipmentLocations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the request from the chosen kind and the entered ID.
                    TTKretanjeIn ttKretanjeIn = new TTKretanjeIn();

                    // Maps the selected kind to a service code: track shipment 1, telegram 2,
                    // PostNet 3, and any other button, here postal order, 4.
                    ttKretanjeIn.VrstaUsluge = rbtShipmentType.getId() == R.id.rbtTrackShipment
                            ? 1
                            : rbtShipmentType.getId() == R.id.rbtTrackTelegram
                            ? 2
                            : rbtShipmentType.getId() == R.id.rbtTrackPostNet
                            ? 3
                            : 4;
                    ttKretanjeIn.PrijemniBroj = txtShipmentID.getText().toString();
                    // The external number is always sent empty from this screen.
                    ttKretanjeIn.EksterniBroj = "";

                    // The keyboard is hidden and the spinner shown before the request starts;
                    // UseWebServiceResponse dismisses the spinner when the reply is handled.
                    hideKeyboard();
                    progressDialog.show();
                    // Passes the operation name, "63" and the request object to the background
                    // task.
                    new MyAsyncTask().execute("TrackShipment", "63", ttKretanjeIn);
                }
            });

            // When started with an "invitation" extra, the ID field is filled with it and a search
            // runs at once using the default track-shipment kind.
            if (getIntent().hasExtra("invitation")) {
                String invitation = getIntent().getExtras().getString("invitation");
                TextView tracking = findViewById(R.id.txtShipmentID);
                // A missing field throws AssertionError, which the catch below turns into the
                // generic error alert.
                if (tracking == null) {
                    throw new AssertionError();
                }
                tracking.setText(invitation);
                btnShowShipmentLocations.performClick();
            }

            // Label texts used by UseWebServiceResponse when building the result cells.
            rsTxtDate = getResources().getString(R.string.rsTxtDate);
            rsTxtPlace = getResources().getString(R.string.rsTxtPlace);
            rsTxtPlaceFromTo = getResources().getString(R.string.rsTxtPlaceFromTo);
            rsTxtStatus = getResources().getString(R.string.rsTxtStatus);
            rsTxtRcvr = getResources().getString(R.string.rsTxtRcvr);
            rsTxtDocType = getResources().getString(R.string.rsTxtDocType);
            rsTxtDocID = getResources().getString(R.string.rsTxtDocID);
            srLblShipmentDocID = getResources().getString(R.string.srLblShipmentDocID);
            srLblShipmentDocIDPDK = getResources().getString(R.string.srLblShipmentDocIDPDK);
            rsTxtDocTypeE = getResources().getString(R.string.rsTxtDocTypeE);
            rsTxtDocTypeP = getResources().getString(R.string.rsTxtDocTypeP);

        } catch (Exception e) {
            // Any failure during setup shows the generic application-error alert. The builder and
            // message are fetched again because the failure may have happened before they were
            // assigned.
            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        // The OK button does nothing beyond the dialog's default dismissal.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    //respond to activity results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the scanner request;
        // the parsed result is stored in the static scanningResult field.
        try {
            super.onActivityResult(requestCode, resultCode, intent);

            //retrieve result of scanning - instantiate ZXing object
            scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            //check we have a valid result
            if (scanningResult != null) {

            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns a document-kind code into its localized text: "E" gives rsTxtDocTypeE, "P" gives
     * rsTxtDocTypeP, and any other code gives an empty string. A null argument would throw in the
     * switch, so callers test for null first.
     */
    protected String convertDocTypeToTxt(String vrstaDok) {
        String txt = "";

        switch (vrstaDok) {
            case "E":
                txt = rsTxtDocTypeE;
                break;
            case "P":
                txt = rsTxtDocTypeP;
                break;
        }

        return txt;
    }

    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // When nothing has focus, a new detached View is used so the token call below has an
        // object to work on.
        if (view == null) {
            view = new View(getApplicationContext());
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Expects the list to hold a status string at index 2 and a payload at index 3. "-1" means a
     * connection failure and shows an alert; "0" means success with a TTKretanjeOut payload; any
     * other status means the payload is a Rezultat whose Poruka is shown. Exceptions, such as a
     * list shorter than four items, are only printed.
     */
    public void UseWebServiceResponse(ArrayList<Object> list) {
        try {
            // Dismissed first, so the spinner also closes when a later step throws.
            progressDialog.dismiss();
            if (!list.get(2).equals("-1")) {
                // Both tables are emptied, so results of an earlier search, including one started
                // from a document link, do not stay on screen.
                tblShipmentLastLocationValue.removeAllViews();
                tblShipmentDocs.removeAllViews();
                // The heading shows the text currently in the ID field, not an ID taken from the
                // reply.
                lblShipmentID.setText(txtShipmentID.getText().toString());
                lblShipmentID.setVisibility(View.VISIBLE);
                String strResult;
                if (list.get(2).equals("0")) {
                    final TTKretanjeOut ttKretanjeOut = (TTKretanjeOut) list.get(3);
                    TableRow row;
                    TextView rowCell;
                    TableRow.LayoutParams layoutParams40;
                    TableRow.LayoutParams layoutParams1Half;
                    // Cell layouts are shared by all cells. The receiver cell uses layoutParams40,
                    // whose 12 px bottom margin separates one movement block from the next.
                    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams40 = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f);
                    layoutParams40.setMargins(0, 0, 0, 12);
                    layoutParams1Half = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f);


                    lblShipmentLastLocationValue.setVisibility(View.GONE);
                    // Each TTKretanje adds four one-cell rows in the order date, place, status,
                    // receiver; for example, three movements produce twelve rows.
                    for (TTKretanje ttKretanje : ttKretanjeOut.Kretanja) {
                        row = new TableRow(context);
                        rowCell = new TextView(context);
                        rowCell.setLayoutParams(layoutParams1Half);
                        rowCell.setGravity(Gravity.START);
                        rowCell.setPadding(10, 0, 10, 3);
                        // A null field gives an empty value after the bold label, so the label
                        // still appears.
                        strResult = "<b>" + rsTxtDate + ":</b> " + ((ttKretanje.Datum != null) ? ttKretanje.Datum : "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell.setText(Html.fromHtml(strResult));
                        }
                        // The black color applies to the whole cell text; the blue font spans used
                        // further down still override it for their own part.
                        rowCell.setTextColor(Color.parseColor("#000000"));
                        rowCell.setBackgroundResource(R.drawable.border_row);
                        row.addView(rowCell);

                        TableRow row2 = new TableRow(context);
                        TextView rowCell2 = new TextView(context);
                        rowCell2.setLayoutParams(layoutParams1Half);
                        rowCell2.setGravity(Gravity.START);
                        rowCell2.setPadding(10, 0, 10, 3);
                        // The from-to form is used only when Mesto, MestoDo and Status are all set
                        // and Status is "Otprema" or "Dispatch". For example, Mesto "A", MestoDo
                        // "B" and Status "Dispatch" give "A - B"; every other case shows Mesto
                        // alone, or nothing when it is null.
                        if (ttKretanje.Mesto != null && ttKretanje.MestoDo != null && ttKretanje.Status != null && (ttKretanje.Status.equals("Otprema") || ttKretanje.Status.equals("Dispatch"))) {
                            strResult = "<b>" + rsTxtPlaceFromTo + ":</b> " + ttKretanje.Mesto + " - " + ttKretanje.MestoDo;
                        } else {
                            strResult = "<b>" + rsTxtPlace + ":</b> " + (ttKretanje.Mesto != null ? ttKretanje.Mesto : "");
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell2.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell2.setText(Html.fromHtml(strResult));
                        }
                        rowCell2.setTextColor(Color.parseColor("#000000"));
                        rowCell2.setBackgroundResource(R.drawable.border_row);
                        row2.addView(rowCell2);

                        TableRow row3 = new TableRow(context);
                        TextView rowCell3 = new TextView(context);
                        rowCell3.setLayoutParams(layoutParams1Half);
                        rowCell3.setGravity(Gravity.START);
                        rowCell3.setPadding(10, 0, 10, 3);
                        // When Privremen is exactly "*", it is put in front of the status, so
                        // Status "X" shows as "*X"; any other Privremen value is ignored.
                        strResult = "<b>" + rsTxtStatus + ":</b> "
                                + (ttKretanje.Status != null
                                ? (ttKretanje.Privremen != null && ttKretanje.Privremen.equals("*") ? ttKretanje.Privremen + ttKretanje.Status : ttKretanje.Status)
                                : "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell3.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell3.setText(Html.fromHtml(strResult));
                        }
                        rowCell3.setTextColor(Color.parseColor("#000000"));
                        rowCell3.setBackgroundResource(R.drawable.border_row);
                        row3.addView(rowCell3);

                        TableRow row4 = new TableRow(context);
                        TextView rowCell4 = new TextView(context);
                        // Only the receiver cell uses the margin layout and has no bottom padding,
                        // which marks the end of a movement block.
                        rowCell4.setLayoutParams(layoutParams40);
                        rowCell4.setGravity(Gravity.START);
                        rowCell4.setPadding(10, 0, 10, 0);
                        strResult = "<b>" + rsTxtRcvr + ":</b> " + (ttKretanje.Potpisnik != null ? ttKretanje.Potpisnik : "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell4.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell4.setText(Html.fromHtml(strResult));
                        }
                        rowCell4.setTextColor(Color.parseColor("#000000"));
                        rowCell4.setBackgroundResource(R.drawable.border_row);
                        row4.addView(rowCell4);

                        // The four rows are added in display order after all of them are built.
                        tblShipmentLastLocationValue.addView(row);
                        tblShipmentLastLocationValue.addView(row2);
                        tblShipmentLastLocationValue.addView(row3);
                        tblShipmentLastLocationValue.addView(row4);
                        // Hidden again on every pass, so an error message from an earlier failed
                        // search cannot show above the list.
                        lblShipmentLastLocationValue.setVisibility(View.GONE);
                    }

                    // The documents header is hidden when the list is null or empty. The loop
                    // below walks the list only when it is not null.
                    if (ttKretanjeOut.OtkupniDokumenti == null || ttKretanjeOut.OtkupniDokumenti.isEmpty())
                        lblShipmentDocs.setVisibility(View.GONE);

                    else
                        lblShipmentDocs.setVisibility(View.VISIBLE);


                    TableRow row5;


                    if (ttKretanjeOut.OtkupniDokumenti != null)
                    for (final OtkupniDokument otkupniDokument : ttKretanjeOut.OtkupniDokumenti) {
                        row = new TableRow(context);
                        row.setLayoutParams(layoutParams);
                        rowCell = new TextView(context);
                        rowCell.setLayoutParams(layoutParams1Half);
                        rowCell.setGravity(Gravity.START);
                        rowCell.setPadding(10, 0, 10, 3);
                        // The type is converted only when Vrsta is not null, because
                        // convertDocTypeToTxt would throw on null.
                        strResult = "<b>" + rsTxtDocType + ":</b> " + (otkupniDokument.Vrsta != null ? convertDocTypeToTxt(otkupniDokument.Vrsta) : "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell.setText(Html.fromHtml(strResult));
                        }
                        rowCell.setTextColor(Color.parseColor("#000000"));
                        rowCell.setBackgroundResource(R.drawable.border_row);
                        row.addView(rowCell);

                        row5 = new TableRow(context);

                        TextView rowCell5 = new TextView(context);
                        rowCell5.setLayoutParams(layoutParams1Half);
                        rowCell5.setGravity(Gravity.START);
                        rowCell5.setPadding(10, 0, 10, 3);
                        strResult = "<b>" + rsTxtDocID + ":</b> <font color='blue'>" + (otkupniDokument.Broj != null ? otkupniDokument.Broj : "") + "</font>";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            rowCell5.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            rowCell5.setText(Html.fromHtml(strResult));
                        }
                        rowCell5.setTextColor(Color.parseColor("#000000"));
                        rowCell5.setBackgroundResource(R.drawable.border_row);
                        rowCell5.setClickable(true);
                        // A click picks the kind from Vrsta, "E" clicking PostNet and "P" clicking
                        // postal order, while any other code keeps the current kind. It then sets
                        // the number and clicks the show button. The kind click must come first,
                        // because it updates rbtShipmentType, which the show button reads.
                        rowCell5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (otkupniDokument.Vrsta != null ? otkupniDokument.Vrsta : "") {
                                    case "E":
                                        rbtTrackPostNet.performClick();
                                        break;

                                    case "P":
                                        rbtTrackPostalOrder.performClick();
                                        break;
                                }
                                txtShipmentID.setText(otkupniDokument.Broj);
                                btnShowShipmentLocations.performClick();
                            }
                        });
                        row5.addView(rowCell5);

                        tblShipmentDocs.addView(row);
                        tblShipmentDocs.addView(row5);
                    }

                    // The linked ID prefers BrojPosiljkeOTK and falls back to BrojPosiljkePDK,
                    // each with its own title; when both are null, the title and the value are
                    // hidden.
                    if (ttKretanjeOut.BrojPosiljkeOTK != null) {
                        strResult = "&nbsp;<font color='blue'>" + ttKretanjeOut.BrojPosiljkeOTK + "</font>";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            lblShipmentDocID.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            lblShipmentDocID.setText(Html.fromHtml(strResult));
                        }
                        lblShipmentDocID.setClickable(true);
                        // Clicking the linked ID switches to the track-shipment kind, puts that ID
                        // in the field and searches again.
                        lblShipmentDocID.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rbtTrackShipment.performClick();
                                txtShipmentID.setText(ttKretanjeOut.BrojPosiljkeOTK);
                                btnShowShipmentLocations.performClick();
                            }
                        });
                        lblShipmentDocIDTitle.setText(srLblShipmentDocID);
                        lblShipmentDocIDTitle.setVisibility(View.VISIBLE);
                        lblShipmentDocID.setVisibility(View.VISIBLE);
                    } else {
                        if (ttKretanjeOut.BrojPosiljkePDK != null) {
                            strResult = "&nbsp;<font color='blue'>" + ttKretanjeOut.BrojPosiljkePDK + "</font>";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                lblShipmentDocID.setText(Html.fromHtml(strResult, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                lblShipmentDocID.setText(Html.fromHtml(strResult));
                            }
                            lblShipmentDocID.setClickable(true);
                            lblShipmentDocID.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rbtTrackShipment.performClick();
                                    txtShipmentID.setText(ttKretanjeOut.BrojPosiljkePDK);
                                    btnShowShipmentLocations.performClick();
                                }
                            });
                            lblShipmentDocIDTitle.setText(srLblShipmentDocIDPDK);
                            lblShipmentDocIDTitle.setVisibility(View.VISIBLE);
                            lblShipmentDocID.setVisibility(View.VISIBLE);
                        } else {
                            lblShipmentDocIDTitle.setVisibility(View.GONE);
                            lblShipmentDocID.setVisibility(View.GONE);
                        }
                    }
                    // The informative status note is shown only after a successful reply.
                    lblShipmentStatusesInformative.setVisibility(View.VISIBLE);
                } else {
                    // For a status other than "0" and "-1", the heading and document labels are
                    // cleared and the server's message is shown in lblShipmentLastLocationValue
                    // instead of the table rows.
                    lblShipmentID.setText("");
                    lblShipmentID.setVisibility(View.GONE);
                    lblShipmentDocs.setVisibility(View.GONE);
                    lblShipmentDocID.setVisibility(View.GONE);
                    lblShipmentDocIDTitle.setVisibility(View.GONE);
                    lblShipmentStatusesInformative.setVisibility(View.GONE);
                    // Index 3 must hold a Rezultat in this case; any other type throws
                    // ClassCastException, which the outer catch only prints.
                    Rezultat rezultat = (Rezultat) list.get(3);
                    lblShipmentLastLocationValue.setText(rezultat.Poruka);
                    lblShipmentLastLocationValue.setVisibility(View.VISIBLE);
                }
            } else {
                // On "-1" the result labels are hidden and the connection-error alert is shown
                // through the shared builder.
                lblShipmentID.setText("");
                lblShipmentID.setVisibility(View.GONE);
                lblShipmentDocs.setVisibility(View.GONE);
                lblShipmentDocID.setVisibility(View.GONE);
                lblShipmentDocIDTitle.setVisibility(View.GONE);
                lblShipmentStatusesInformative.setVisibility(View.GONE);
                adb.setMessage(rsAlrWebServiceConnection)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } catch (Exception e) {
            // Errors are printed to the log and nothing more is shown to the user; the spinner has
            // already been dismissed.
            e.printStackTrace();
        }
    }
}
