/*
 * Drives a postage price calculator form. Radio buttons and check boxes pick the traffic
 * direction, the service and its options. Each choice reshapes the form through ShowByOrder, Show,
 * Hide and SetChecked, and most service choices also store a handling code in
 * postarinaPosiljkeIn.IdRukovanje. Option check boxes add or remove '#'-separated codes in the
 * shared posebneUsluge string, and many click handlers reset that string to empty. The calculate
 * button validates the visible inputs, copies them with posebneUsluge into one of five request
 * objects and starts MyAsyncTask with an action code; destination, mass-range and PE box type
 * lookups use other codes. UseWebServiceResponse reads the returned list by that action code and
 * either fills a spinner or shows the result in an alert built on the one static dialog builder
 * that every handler shares.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import java.text.DecimalFormat;

/**
 * Price calculator screen. Holds the screen's shared views, settings and service objects,
 * a watcher that warns when the word count is zero, and two helpers that toggle the
 * post-box receiver layout.
 */
public class PriceCalculatorActivity extends AppCompatActivity {

    /**
     * Assigned the application context as the very last step of onCreate, so it stays null if any
     * earlier step throws and the catch block takes over.
     */
    private static Context privateContext;
    /**
     * Preferences file PTTMobAppSettings, opened first in onCreate. Its "language" entry drives
     * the locale applied before inflation, the digit key listener chosen for some devices, and the
     * zero-value checks in calculate, which recognise only "en" and "sr" spellings. It is public
     * and static, so code outside this class can read it once onCreate has run.
     */
    public static SharedPreferences settings;

    /**
     * Every view field is static and reassigned on each onCreate, so it points at the views of the
     * most recently created instance. Click handlers and UseWebServiceResponse read these fields
     * directly instead of calling findViewById again.
     */
    public static RelativeLayout rltSpecialServices, rltAdditionalServices, rltPurchaseAmount;
    /**
     * spnDestination shows the list delivered by action 21, and calculate reads its selected
     * item's Oznaka to look up an Id. spnPeBoxType shows plain type names delivered by action 25,
     * behind a prompt entry.
     */
    public static Spinner spnDestination, spnPeBoxType;
    /**
     * Declared as a CheckBox to match the layout, despite the rbt prefix. Together with
     * rbtPhoneNotice it forms a pair that the two click handlers near the end of onCreate keep
     * mutually exclusive, and calculate maps the pair to NacinUrucenja "D", "T" or an empty
     * string.
     */
    public static CheckBox rbtHomeDelivery;
    public static CheckBox rbtPhoneNotice;
    public static RadioButton rbtNationalTraffic, rbtInternationalTraffic;
    public static RadioButton rbtTodayForNow;
    public static RadioButton rbtPostOrder;
    public static RadioButton rbtPurchaseShipment;
    public static RadioButton rbtAccountTransfer;
    public static LinearLayout rltPriceCalculatorMain;

    /**
     * Codes of the ticked options joined by '#'. Ticking chkReturnee and then chkDeliveryInPerson
     * gives "AR#LU", and unticking chkReturnee then leaves "LU". Each box appends its code only
     * when the code is absent and removes it with its neighbouring '#'. Calculate copies the
     * string into the request's PosebneUsluge, so any handler that resets it also drops options
     * whose boxes stay ticked.
     */
    public static String posebneUsluge = "";
    /**
     * One builder serves every alert on the screen. Properties set for one dialog stay on the
     * builder, such as the title or setCancelable(false) from a price result, and show up on the
     * next dialog unless that dialog sets them again.
     */
    public static AlertDialog.Builder adb;
    /**
     * Built when an action 22 result arrives: the allowed-mass label followed by one "* from - to
     * g" line per range.
     */
    public static String stopeMase = "";
    /**
     * Spinner-style wait dialog. It is shown before the mass-info, PE box and calculate requests
     * and dismissed at the start of UseWebServiceResponse, whatever the result.
     */
    public static ProgressDialog progressDialog;

    // Web servisi
    public static GetStopaMaseOut getStopaMaseOut;
    /**
     * Request objects are created once in onCreate and changed in place by the handlers, so their
     * values carry over between calculations until the cancel button clears them. postarinaPFUIn
     * goes with action 13, postarinaTelegramaIn with 12, postarinaWUIn with 15, postarinaMTNIn
     * with 14 and postarinaPosiljkeIn with 11.
     */
    public static PostarinaPFUIn postarinaPFUIn;
    public static PostarinaTelegramaIn postarinaTelegramaIn;
    public static PostarinaWUIn postarinaWUIn;
    public static PostarinaMTNIn postarinaMTNIn;
    public static PostarinaPosiljkeIn postarinaPosiljkeIn;
    /**
     * Holds the action 25 result. While it is null, lifting a finger on spnPeBoxType requests the
     * types again, and the selection listener ignores every pick.
     */
    public static PeBoxTipOut peBoxTipOut;
    /**
     * Type picked in spnPeBoxType, or null when the prompt entry or nothing is selected. Calculate
     * refuses to run with rbtPeBox checked while this is null. Its MaxMasa (grams) and MaxVrednost
     * (hundredths) bound the mass and amount, and its Id is sent as IdPeBoxTip.
     */
    public static PeBoxTip peBoxTip;
    /**
     * Starts as an empty object so calculate can test getZemljaOut.Zemlje for null before any list
     * has arrived. Each successful action 21 result replaces it, whatever traffic or service
     * requested that list.
     */
    public static GetZemljaOut getZemljaOut;

    public static RadioButton rbtPeBox;



    public static final String MASS_REGEX = "\\d+"; // masa se sastoji samo od cifara

    /**
     * Localized strings read once in onCreate, after the saved locale has been applied, so alerts
     * built later use the chosen language without another resource lookup.
     */
    public static String rsAlrServicePrice, rsInfo, rsAlrAllowedMassValues, rsAlrAmountInfo;
    public static String rsAlrTodayForNowAllowedMass, rsAlrWebServiceConnection;
    public static String rsLblChooseType, rsAlrApplicationError;

    public static RadioButton rbtPostNetOrder;
    /**
     * Created with an empty list and not attached in onCreate. Each successful action 21 result
     * refills it and then attaches it to spnDestination.
     */
    public static MySpinnerAdapter spnDestinationAdapter;
    /**
     * Raw ArrayAdapter of strings. It starts with a loading prompt, is refilled with the
     * choose-type prompt followed by the type names from action 25, and is reset to the prompt
     * alone by the cancel button.
     */
    public static ArrayAdapter spnPeBoxTypeAdapter;
    /**
     * txtMass holds whole grams for letter-shipment services and kilograms with up to three
     * decimals for the other services, as lblMassUnit shows. txtAmount and txtPurchaseAmount hold
     * currency with up to two decimals; calculate converts both to hundredths.
     */
    public static EditText txtTelegramWords, txtMass, txtAmount, txtPurchaseAmount;
    public static EditText txtSendingMessageWords;


    /**
     * Action code of the response being handled, copied from element 1 of the result list before
     * the switch in UseWebServiceResponse reads it.
     */
    public static String webServiceActiveAction;

    /**
     * Bound twice in onCreate to the same view; the second binding is the one that attaches the AR
     * click handler.
     */
    public static CheckBox chkReturnee;

    /**
     * lblMassUnit switches between "g" and "Kg" with the service. lblSpecialServices switches
     * between the special-services and handling-requests titles, depending on whether the small
     * package option was chosen last.
     */
    public static TextView lblMassUnit, lblSpecialServices;

    /**
     * Puts the post express block into PE box mode: the two reception radio buttons disappear, the
     * type spinner appears, and both option sections are removed. The rbtPeBox click calls it
     * before ShowByOrder, and its ShowByOrder list leaves out both option sections, so they stay
     * hidden.
     */
    private void handleReceiverPeBox() {
        Hide(new Integer[]{R.id.rbtShipmentReception, R.id.rbtInvitationReception});
        spnPeBoxType.setVisibility(View.VISIBLE);
        rltSpecialServices.setVisibility(View.GONE);
        rltAdditionalServices.setVisibility(View.GONE);

    }

    /**
     * Leaves PE box mode for the other post express types. It hides the type spinner and restores
     * both option sections, while the two reception buttons are hidden in both modes. Each
     * non-PE-box post express handler calls it, so the sections that PE box mode removed come
     * back.
     */
    private void unhandleReceiverPeBox() {
        Hide(new Integer[]{R.id.rbtShipmentReception, R.id.rbtInvitationReception});
        spnPeBoxType.setVisibility(View.GONE);
        rltSpecialServices.setVisibility(View.VISIBLE);
        rltAdditionalServices.setVisibility(View.VISIBLE);
    }

    /**
     * Attached to txtSendingMessageWords. When the word count becomes exactly "0" it shows an
     * alert and clears the field. Clearing fires afterTextChanged again, but the text is then
     * empty, so the alert appears only once per zero entry.
     */
    TextWatcher textWatcherZeroWords = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the literal text "0" triggers the alert. An empty field is left for the
            // required-field check in calculate.
            if (txtSendingMessageWords.getText().toString().equals("0")) {
                adb.setTitle(getResources().getString(R.string.rsSettingsZeroTitle))
                        .setMessage(getResources().getString(R.string.rsSettingsZero))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                txtSendingMessageWords.setText("");
            }
        }
    };
 // Odabrana vrsta PE BOX-a (u spnPeBoxType)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen in one pass. It applies the saved language, binds views into the
        // static fields, creates the request objects, registers every listener and sets the
        // initial national letter layout. Any exception jumps to the final catch, which only shows
        // a generic error alert, so listeners registered after the failing step are never
        // attached.
        try {
            super.onCreate(savedInstanceState);
            settings = PriceCalculatorActivity.this.getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
            // A missing "language" entry yields new Locale(""), the root locale. That locale then
            // becomes the JVM default, which DecimalFormat in UseWebServiceResponse later uses for
            // its decimal separator.
            Locale myLocale = new Locale(settings.getString("language", ""));
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // Applied before setContentView and before any getString call, so the inflated layout
            // and every cached string use the chosen language. Moving this after inflation would
            // leave the first layout in the previous locale.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_price_calculator);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            rltPriceCalculatorMain = (LinearLayout) findViewById(R.id.rltPriceCalculatorMain);

            rbtNationalTraffic = (RadioButton) findViewById(R.id.rbtNationalTraffic);
            // Both traffic buttons swap their text colors on every traffic click and on cancel.
            // The national button starts with the selected color because it is checked further
            // down.
            rbtNationalTraffic.setTextColor(Color.parseColor("#243645"));
            rbtInternationalTraffic = (RadioButton) findViewById(R.id.rbtInternationalTraffic);
            rbtInternationalTraffic.setTextColor(Color.parseColor("#FFFFFF"));

            rsAlrServicePrice = getResources().getString(R.string.rsAlrServicePrice);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            rsAlrAllowedMassValues = getResources().getString(R.string.rsAlrAllowedMassValues);
            rsAlrTodayForNowAllowedMass = getResources().getString(R.string.rsAlrTodayForNowAllowedMass);
            rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);
            rsAlrAmountInfo = getResources().getString(R.string.rsAlrAmountInfo);

            lblMassUnit = (TextView) findViewById(R.id.lblMassUnit);
            // Starts in grams because the initial service is a national letter, whose mass
            // calculate sends as whole grams.
            lblMassUnit.setText("g");
            lblSpecialServices = (TextView) findViewById(R.id.lblSpecialServices);

            // Created after the locale update, so dialog resources follow the chosen language.
            adb = new AlertDialog.Builder(PriceCalculatorActivity.this);

            progressDialog = new ProgressDialog(PriceCalculatorActivity.this);
            // Indeterminate false combined with the spinner style gives a plain wait spinner; no
            // code here sets a progress value.
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // An empty result object stands in until the first destination list arrives; calculate
            // checks its Zemlje for null before scanning it.
            getZemljaOut = new GetZemljaOut();
            postarinaPosiljkeIn = new PostarinaPosiljkeIn();
            // Handling code 1 matches the national letter selection made below, and the cancel
            // button restores the same value. IdZemlja "0" is the value used for national traffic,
            // which the national click and the cancel button both reset it to.
            postarinaPosiljkeIn.IdRukovanje = 1;
            postarinaPosiljkeIn.IdZemlja = "0";
            postarinaPosiljkeIn.VrstaOtkupnogDokumenta = ""; //Postanski uput=P, Digitalni uput=E
            postarinaPosiljkeIn.PosebneUsluge = "";
            // Cleared together with the request's PosebneUsluge so the first calculation starts
            // with no option codes.
            posebneUsluge = "";

            // Each of the other request objects starts with empty option codes, and the telegram
            // request also starts with country "0". Their remaining fields are set only during
            // calculate.
            postarinaPFUIn = new PostarinaPFUIn();
            postarinaPFUIn.PosebneUsluge = "";
            postarinaTelegramaIn = new PostarinaTelegramaIn();
            postarinaTelegramaIn.IdZemlja = "0";
            postarinaTelegramaIn.PosebneUsluge = "";
            postarinaMTNIn = new PostarinaMTNIn();
            postarinaMTNIn.PosebneUsluge = "";
            postarinaWUIn = new PostarinaWUIn();
            postarinaWUIn.PosebneUsluge = "";

            //Aktivnosti EditText polja:
            txtMass = (EditText) findViewById(R.id.txtMass);
            // Mass input uses DecimalDigitsInputFilter(10, 3) and both amount inputs use (10, 2),
            // which lines up with calculate's conversions: kilograms times 1000 into grams, and
            // currency times 100 into hundredths.
            txtMass.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
            txtAmount = (EditText) findViewById(R.id.txtAmount);
            txtAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            txtPurchaseAmount = (EditText) findViewById(R.id.txtPurchaseAmount);
            txtPurchaseAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            txtTelegramWords = (EditText) findViewById(R.id.txtTelegramWords);
            txtSendingMessageWords = (EditText) findViewById(R.id.txtSendingMessageWords);

            //Aktivnosti Spinner polja:
            spnDestinationAdapter = new MySpinnerAdapter(PriceCalculatorActivity.this, new ArrayList<>());
            spnDestination = (Spinner) findViewById(R.id.spnDestination);
            spnPeBoxType = (Spinner) findViewById(R.id.spnPeBoxType);

            //Aktivnosti RadioButton polja:
            rbtTodayForNow = (RadioButton) findViewById(R.id.rbtTodayForNow);
            rbtPeBox = (RadioButton) findViewById(R.id.rbtPeBox);

            //Aktivnosti CheckBox polja:
            rbtHomeDelivery = (CheckBox) findViewById(R.id.rbtHomeDelivery);
            rbtPhoneNotice = (CheckBox) findViewById(R.id.rbtPhoneNotice);
            chkReturnee = (CheckBox) findViewById(R.id.chkReturnee);
            rbtPurchaseShipment = (RadioButton) findViewById(R.id.rbtPurchaseShipment);
            rbtPostOrder = (RadioButton) findViewById(R.id.rbtPostOrder);
            rbtPostNetOrder = (RadioButton) findViewById(R.id.rbtPostNetOrder);
            // rbtPostOrder, rbtPostNetOrder and rbtAccountTransfer choose the money-transfer
            // method. Calculate turns them into VrstaOtkupnogDokumenta "P", "E" or "N", where
            // anything other than the first two counts as "N".
            rbtAccountTransfer=(RadioButton) findViewById(R.id.rbtAccountTransfer);

            //Aktivnosti RelativeLayout polja:
            rltPurchaseAmount = (RelativeLayout) findViewById(R.id.rltPurchaseAmount);
            rltSpecialServices = (RelativeLayout) findViewById(R.id.rltSpecialServices);
            rltAdditionalServices = (RelativeLayout) findViewById(R.id.rltAdditionalServices);

            // Read after the other strings; rsLblChooseType becomes the first spinner entry
            // whenever the PE box list is rebuilt.
            rsInfo = getResources().getString(R.string.rsInfo);
            rsLblChooseType=getResources().getString(R.string.rsLblChooseType);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Na ovim uredjajima sa srpskim jezikom tastatura ne nudi decimalni separator, pa se dozvoljava tacka
            if ((manufacturer.toLowerCase().contains("samsung") || manufacturer.toLowerCase().contains("lge")) && PriceCalculatorActivity.settings.getString("language", "").equals("sr")) {
                // The key listener lets only digits and '.' be typed in these three fields.
                // Calculate replaces ',' with '.' before every parse, so both separators give the
                // same number.
                txtMass.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtPurchaseAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }

            //Check events za send messages
            txtSendingMessageWords.addTextChangedListener(textWatcherZeroWords);

            //AKTIVNOSTI KADA ACTIVITY PRVI PUT SE UCITA:
            ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
            // The initial layout is the same national letter state that the national click and the
            // cancel button produce. Post express is offered only for national traffic, and the
            // international-only services are hidden.
            Show(new Integer[]{R.id.rbtPostExpress});
            Hide(new Integer[]{R.id.rbtEMS, R.id.rbtPostExport, R.id.rbtPostPak, R.id.rbtMBag, R.id.rbtSmallPackage});
            // Checking rbtLetter and rbtLetter1 selects the default sub-options in their groups,
            // so calculate treats the form as a letter shipment before the user clicks anything.
            SetChecked(new Integer[]{R.id.rbtNationalTraffic, R.id.rbtLetterShipment, R.id.rbtLetter, R.id.rbtLetter1}, true);

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'NATIONAL TRAFFIC':
            RadioButton rbNat = (RadioButton) findViewById(R.id.rbtNationalTraffic);
            // Resets the form to a national letter shipment. It restores the section layout and
            // the default radio choices, unticks every option box, clears the inputs, sets grams
            // as the unit, puts both country ids back to "0" and sets handling code 1. Exceptions
            // are swallowed, so a missing view leaves the reset half done without any message.
            rbNat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) findViewById(R.id.rbtLetterShipment)).getText());
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                        // Shows priority letter and purchase shipment again; the international
                        // handler hides both, and they exist only for national traffic.
                        Show(new Integer[]{R.id.rbtPostExpress, R.id.rbtPriorityLetterShipment, R.id.rbtPurchaseShipment});
                        Hide(new Integer[]{R.id.rbtEMS, R.id.rbtPostExport, R.id.rbtPostPak, R.id.rbtMBag, R.id.rbtSmallPackage});
                        SetChecked(new Integer[]{R.id.rbtLetterShipment, R.id.rbtLetter, R.id.rbtLetter1}, true);
                        // The list includes txtSendingMessageWords, which SetChecked skips because
                        // it is neither a RadioButton nor a CheckBox.
                        SetChecked(new Integer[]{
                                R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                                R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                                R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords,
                                R.id.rbtHomeDelivery, R.id.rbtPhoneNotice}, false);
                        // Clears the delivery-choice group used by the international money option,
                        // so no home delivery or phone notice choice remains.
                        RadioGroup r = (RadioGroup) findViewById(R.id.rbgAdditionalServices);
                        r.clearCheck();
                        rbNat.setTextColor(Color.parseColor("#243645"));
                        rbtInternationalTraffic.setTextColor(Color.parseColor("#FFFFFF"));

                        txtMass.setText("");
                        txtAmount.setText("");
                        txtPurchaseAmount.setText("");

                        lblMassUnit.setText("g");
                        // International choices may have set these ids from the destination list;
                        // national requests go out with "0".
                        postarinaPosiljkeIn.IdZemlja="0";
                        postarinaTelegramaIn.IdZemlja="0";
                        posebneUsluge = "";
                        // Handling code 1 pairs with the letter sub-option selected above; the
                        // letter handlers also use 1 for national and 2 for international.
                        postarinaPosiljkeIn.IdRukovanje=1;
                    } catch (Exception ex) {
                    }
                }
            });


            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'INTERNATIONAL TRAFFIC':
            RadioButton rbInt = (RadioButton) findViewById(R.id.rbtInternationalTraffic);
            // Switches to an international letter shipment. It reveals the international-only
            // services and air transport, hides the national-only services and options, unticks
            // every option box, and requests destination list type 0 through action 21. The
            // handling code becomes 2, the same value the letter handlers choose for international
            // traffic.
            rbInt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) findViewById(R.id.rbtLetterShipment)).getText());
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.rbtEMS, R.id.rbtPostExport, R.id.rbtPostPak, R.id.rbtMBag, R.id.rbtSmallPackage, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.rbtPostExpress, R.id.rbtPriorityLetterShipment, R.id.rbtPurchaseShipment, R. id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications, R.id.chkReturnee});
                        SetChecked(new Integer[]{R.id.rbtLetterShipment, R.id.rbtLetter, R.id.rbtLetter1}, true);
                        // rbtPeBox is unchecked as well, so a PE box choice made under national
                        // traffic cannot trigger the PE box type check in calculate.
                        SetChecked(new Integer[]{
                                R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                                R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                                R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport, R.id.chkSendingMessages,
                                R.id.txtSendingMessageWords, R.id.rbtHomeDelivery, R.id.rbtPhoneNotice, R.id.rbtPeBox}, false);
                        RadioGroup r = (RadioGroup) findViewById(R.id.rbgAdditionalServices);
                        r.clearCheck();
                        // Clears the M-bag and small package sub-groups too; their service
                        // handlers check their own default sub-option when picked again.
                        r = (RadioGroup) findViewById(R.id.rbgMBagTypes);
                        r.clearCheck();
                        r = (RadioGroup) findViewById(R.id.rbgSmallPackageTypes);
                        r.clearCheck();

                        txtMass.setText("");
                        txtAmount.setText("");
                        txtPurchaseAmount.setText("");

                        lblMassUnit.setText("g");

                        GetZemljaIn gzi = new GetZemljaIn();
                        gzi.TipSifarnika = 0;
                        // The destination list arrives asynchronously. Until it does,
                        // spnDestination keeps whatever list it showed before, and calculate keeps
                        // the last IdZemlja it assigned if no entry matches.
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);

                        rbtNationalTraffic.setTextColor(Color.parseColor("#FFFFFF"));
                        rbInt.setTextColor(Color.parseColor("#243645"));

                        posebneUsluge = "";
                        // Handling code 2 is the international letter code, matching the default
                        // letter sub-option checked above.
                        postarinaPosiljkeIn.IdRukovanje=2;
                    } catch (Exception ex) {
                    }
                }
            });


            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'LETTER SHIPMENT':
            RadioButton rbtLetterShipment = (RadioButton) findViewById(R.id.rbtLetterShipment);
            // Chooses the section list from the traffic direction currently checked. International
            // traffic also shows destination and special services and requests the destination
            // list again. Afterwards it resets the letter sub-options, unticks every option box,
            // clears the inputs and picks handling code 1 or 2 from the traffic direction.
            rbtLetterShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());

                    // The direction is read from the radio state instead of a stored flag, so the
                    // result stays correct whichever traffic handler ran last.
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R. id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications, R.id.chkReturnee});

                        GetZemljaIn gzi = new GetZemljaIn();
                        gzi.TipSifarnika = 0;
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    }
                    SetChecked(new Integer[]{R.id.rbtLetter, R.id.rbtLetter1}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");
                    lblMassUnit.setText("g");

                    posebneUsluge = "";
                    // 1 for national and 2 for international, the same pair the rbtLetter and
                    // rbtLetter1 handlers use.
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 1 : 2;
                }
            });



            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'TELEGRAM':
            RadioButton rbtTelegram = (RadioButton) findViewById(R.id.rbtTelegram);
            // National telegrams show only the type choice; international ones show destination
            // and word count. No mass section appears, and calculate sends a word count of 1 for
            // national telegrams. This handler leaves IdRukovanje alone because telegrams are sent
            // through their own request object.
            rbtTelegram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());

                    if (rbNat.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltTelegramTypes, R.id.rltButtons});
                    } else if (rbInt.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltDestination, R.id.rltTelegramWords, R.id.rltButtons});

                        GetZemljaIn gzi = new GetZemljaIn();
                        gzi.TipSifarnika = 0;
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    }

                    // Selecting rbtTelegram1 as the default makes calculate send no option code
                    // unless the luxury type is picked.
                    SetChecked(new Integer[]{R.id.rbtTelegram, R.id.rbtTelegram1}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");
                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                }
            });


            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PACKAGE':
            RadioButton rbtPackage = (RadioButton) findViewById(R.id.rbtPackage);
            // Shows mass, amount and option sections for packages. The national branch offers the
            // full set of package options, and the international branch offers only returnee,
            // special handling and air transport. Handling code 83 is chosen for national and 22
            // for international.
            rbtPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());

                    if (rbNat.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                        Hide(new Integer[]{R.id.chkAirTrasport});
                        ((RelativeLayout) findViewById(R.id.rltAmount)).setVisibility(View.GONE);
                    } else if (rbInt.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltDestination, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkSpecialHandlingPackage, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});

                        GetZemljaIn gzi = new GetZemljaIn();
                        gzi.TipSifarnika = 0;
                        // The destination list is requested only for international packages;
                        // national packages leave IdZemlja as the national click set it.
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    }

                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");
                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                    // 83 for national and 22 for international packages.
                    postarinaPosiljkeIn.IdRukovanje = (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 83 : 22);
                }
            });



            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'MONEY SERVICE':
            RadioButton rbtMoneyService = (RadioButton) findViewById(R.id.rbtMoneyService);
            // National traffic offers payment order, digital order and cash express with payment
            // order checked. International traffic offers only the money-transfer option and
            // postal order, checks postal order, and requests destination list type 1. The
            // handling code is left alone because money services use the PFU, MTN and WU requests.
            rbtMoneyService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());

                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltAmount, R.id.rltButtons});
                        Show(new Integer[]{R.id.rbtPaymentOrder, R.id.rbtDigitalPostNetOrder, R.id.rbtCashExpress});
                        Hide(new Integer[]{R.id.rbtWesternUnion});

                        // This default drives calculate's IdUsluga choice; without a checked type
                        // the chain there falls through to 226.
                        SetChecked(new Integer[]{R.id.rbtPaymentOrder}, true);
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltDestination, R.id.rltAmount, R.id.rltButtons});
                        Show(new Integer[]{R.id.rbtWesternUnion});
                        Hide(new Integer[]{R.id.rbtPaymentOrder, R.id.rbtDigitalPostNetOrder, R.id.rbtCashExpress});

                        SetChecked(new Integer[]{R.id.rbtPostalOrder}, true);

                        GetZemljaIn gzi = new GetZemljaIn();
                        // List type 1 differs from the type 0 used by the shipment services, so
                        // the destination spinner content depends on which service requested it
                        // last.
                        gzi.TipSifarnika = 1;
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    }

                    SetChecked(
                            new Integer[]{
                                    R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                                    R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                                    R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport},false);

                    lblMassUnit.setText("Kg");

                    posebneUsluge="";
                }
            });



            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'POST EXPRESS':
            RadioButton rbtPostExpress = (RadioButton) findViewById(R.id.rbtPostExpress);
            // Opens post express with its type, service type and shipment type sections and both
            // option sections. The value and purchase transfers and the express option boxes are
            // shown, while package-only options and the message controls are hidden.
            rbtPostExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chgAdditionalServices, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.rbgAdditionalServices, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkPackageReturnDocs, R.id.chkSMSNotifications});
                    // chkReturnee is ticked by this call and unticked again by the next one, so
                    // every option box ends unticked while the two radio defaults stay checked.
                    SetChecked(new Integer[]{R.id.rbtUnsignedShipmentTransfer, R.id.rbtShipmentReception, R.id.chkReturnee}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");
                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                    // Code 29 stays in effect until one of the type radios, such as
                    // rbtTodayForTomorrow19 or rbtPeBox, sets its own code.
                    postarinaPosiljkeIn.IdRukovanje = 29;
                    // Runs after ShowByOrder, so it only affects the type spinner, the two
                    // reception radios and the two option sections, whatever mode was active
                    // before.
                    unhandleReceiverPeBox();
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'EMS':
            RadioButton rbtEMS = (RadioButton) findViewById(R.id.rbtEMS);
            // EMS shows destination and mass only, with no option sections. It unticks the boxes,
            // requests destination list type 0 and sets handling code 45.
            rbtEMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltDestination, R.id.rltMass, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    GetZemljaIn gzi = new GetZemljaIn();
                    gzi.TipSifarnika = 0;
                    new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 45;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'POST EXPORT':
            RadioButton rbtPostExport = (RadioButton) findViewById(R.id.rbtPostExport);
            // Post export adds an amount section to destination and mass, requests destination
            // list type 0 and sets handling code 53.
            rbtPostExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltDestination, R.id.rltMass, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    GetZemljaIn gzi = new GetZemljaIn();
                    gzi.TipSifarnika = 0;
                    new MyAsyncTask().execute("PriceCalculator", "21", gzi);

                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 53;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'POSTPAK':
            RadioButton rbtPostPak = (RadioButton) findViewById(R.id.rbtPostPak);
            // PostPak uses destination list type 3, unlike the type 0 used by EMS and post export,
            // and sets handling code 75.
            rbtPostPak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) v).getText());
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltDestination, R.id.rltMass, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    GetZemljaIn gzi = new GetZemljaIn();
                    gzi.TipSifarnika = 3;
                    new MyAsyncTask().execute("PriceCalculator", "21", gzi);

                    lblMassUnit.setText("Kg");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 75;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'LETTER':
            RadioButton rbtLetter = (RadioButton) findViewById(R.id.rbtLetter);
            // Letter sub-option under letter shipment. National traffic shows the plain letter
            // layout, while international traffic adds destination and special services with
            // returnee and air transport. The handler then selects rbtLetter1, unticks every box
            // and picks handling code 1 or 2.
            rbtLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{R.id.rbtLetter1}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 1 : 2;

                    // Restores the special-services title that the small package handler replaces.
                    lblSpecialServices.setText(R.string.rsLblSpecialServices);
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'POSTCARD':
            RadioButton rbtPostcard = (RadioButton) findViewById(R.id.rbtPostcard);
            // Postcards show no mass section; calculate sends Masa 0 whenever rbtPostcard is
            // checked. Handling code is 3 for national and 4 for international.
            rbtPostcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltPostcardTypes, R.id.rltButtons});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltPostcardTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{R.id.rbtPostcard1}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 3 : 4;

                    lblSpecialServices.setText(R.string.rsLblSpecialServices);
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PRINTED MATTER':
            RadioButton rbtPrintedMatter = (RadioButton) findViewById(R.id.rbtPrintedMatter);
            // Printed matter keeps the mass section and selects rbtPrintedMatter1 in both
            // directions; handling code is 10 for national and 19 for international.
            rbtPrintedMatter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltButtons});
                        SetChecked(new Integer[]{R.id.rbtPrintedMatter1}, true);
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                        SetChecked(new Integer[]{R.id.rbtPrintedMatter1}, true);
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 10 : 19;

                    lblSpecialServices.setText(R.string.rsLblSpecialServices);
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'M-BAG':
            RadioButton rbtMBag = (RadioButton) findViewById(R.id.rbtMBag);
            // M-bag exists only in the international service list, so no traffic check is made. It
            // always shows destination and the M-bag type group, selects the regular type and sets
            // handling code 27.
            rbtMBag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltMass, R.id.rltMBagTypes, R.id.rltSpecialServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    SetChecked(new Integer[]{R.id.rbtRegularMBagShipment}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 27;

                    lblSpecialServices.setText(R.string.rsLblSpecialServices);
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'SMALL PACKAGE':
            RadioButton rbtSmallPackage = (RadioButton) findViewById(R.id.rbtSmallPackage);
            // Small package hides chkReturnee until the registered variant is chosen, renames the
            // option section to handling requests and sets handling code 78. For international
            // small packages, calculate also appends the CAR code to the request.
            rbtSmallPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltMass, R.id.rltSmallPackageTypes, R.id.rltSpecialServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.chkAirTrasport});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications, R.id.chkReturnee});
                    SetChecked(new Integer[]{R.id.rbtRegularSmallPackageShipment}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 78;

                    lblSpecialServices.setText(R.string.rsLblHandlingRequests);
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'REGULAR SMALL PACKAGE SHIPMENT':
            RadioButton rbtRegSmallPckg = (RadioButton) findViewById(R.id.rbtRegularSmallPackageShipment);
            // The regular variant hides the returnee option again and restores code 78.
            rbtRegSmallPckg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hide(new Integer[]{R.id.chkReturnee});
                    postarinaPosiljkeIn.IdRukovanje = 78;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'REGISTERED SMALL PACKAGE SHIPMENT':
            RadioButton rbtRegSmallPckg1 = (RadioButton) findViewById(R.id.rbtRegisteredSmallPackageShipment);
            // The registered variant shows the returnee option and switches to code 79.
            rbtRegSmallPckg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Show(new Integer[]{R.id.chkReturnee});
                    postarinaPosiljkeIn.IdRukovanje = 79;
                }
            });


            //Radio Button Telegraph
            RadioButton rbtTelegram1 = (RadioButton) findViewById(R.id.rbtTelegram1);
            //Radio Button Luxury telegram
            RadioButton rbtLuxuryTelegram = (RadioButton) findViewById(R.id.rbtLuxuryTelegram);


            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'LETTER':
            RadioButton rb = (RadioButton) findViewById(R.id.rbtLetter1);
            // Default letter type inside the letter group. International traffic hides chkReturnee
            // for this type, while the registered variant shows it. Handling code is 1 or 2 by
            // traffic direction.
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbNat.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                    } else if (rbInt.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson,  R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications, R.id.chkReturnee});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 1 : 2;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PRIORITY LETTER SHIPMENT':
            RadioButton rbtPriortiyLtrShpmt = (RadioButton) findViewById(R.id.rbtPriorityLetterShipment);
            // Priority letters appear only under national traffic, so a single layout is used;
            // code 77.
            rbtPriortiyLtrShpmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 77;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'REGISTERED SHIPMENT':
            RadioButton rbtRegisteredShpmt = (RadioButton) findViewById(R.id.rbtRegisteredShipment);
            // Registered letters get special services in both directions. National traffic offers
            // returnee, personal delivery and SMS; international traffic offers returnee and air
            // transport. Codes are 64 and 6.
            rbtRegisteredShpmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbNat.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging});
                    } else if (rbInt.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 64 : 6;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'VALUE SHIPMENT':
            RadioButton rbtValueShipment = (RadioButton) findViewById(R.id.rbtValueShipment);
            // Value shipments add the amount section, which calculate then requires to be above
            // zero. Under national traffic rbtPostOrder is preselected; handling code is 7 for
            // national and 8 for international.
            rbtValueShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport});

                        SetChecked(new Integer[]{R.id.rbtPostOrder}, true);
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltLetterTypes, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtPurchaseAmount.setText("");
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 7 : 8;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PURCHASE SHIPMENT':
            RadioButton rbtPurchaseShpmt = (RadioButton) findViewById(R.id.rbtPurchaseShipment);
            // Purchase shipments appear only under national traffic and add the amount, purchase
            // amount and transfer method sections; both amounts are required and must be non-zero.
            // Unlike the other letter types, the inputs are not cleared here. The code uses the
            // same 7/8 pair as value shipments.
            rbtPurchaseShpmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltMoneyTransferMethods, R.id.rltSpecialServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport});

                    SetChecked(new Integer[]{R.id.rbtPostOrder}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 7 : 8;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'POSTCARD(1)':
            RadioButton rbtPostcard2 = (RadioButton) findViewById(R.id.rbtPostcard1);
            // Second postcard radio, the plain postcard sub-option. International traffic shows
            // returnee and air transport, but the ShowByOrder list has no special services
            // section, so those boxes sit in a hidden section. Codes are 3 and 4.
            rbtPostcard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltPostcardTypes, R.id.rltButtons});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltPostcardTypes, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 3 : 4;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'REGISTERED POSTCARD':
            RadioButton rbtRegisteredPostcard = (RadioButton) findViewById(R.id.rbtRegisteredPostcard);
            // Registered postcards add the special services section in both directions; codes are
            // 65 for national and 23 for international.
            rbtRegisteredPostcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltPostcardTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltPostcardTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 65 : 23;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PRINTED MATTER(1)':
            RadioButton rbtPrintedMatter1 = (RadioButton) findViewById(R.id.rbtPrintedMatter1);
            // Plain printed matter sub-option with mass and no special services section; codes are
            // 10 and 19, the same as the printed matter service button.
            rbtPrintedMatter1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltButtons});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 10 : 19;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'REGISTERED PRINTED MATTER':
            RadioButton rbtRegisteredPrintedMatter = (RadioButton) findViewById(R.id.rbtRegisteredPrintedMatter);
            // Registered printed matter adds special services, with a national set of returnee,
            // personal delivery and SMS and an international set of returnee and air transport.
            // Codes are 67 and 21.
            rbtRegisteredPrintedMatter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbNat.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging});
                    } else if (rbInt.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltDestination, R.id.rltMass, R.id.rltPrintedMatterTypes, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkAirTrasport});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    txtMass.setText("");
                    txtAmount.setText("");
                    txtPurchaseAmount.setText("");

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked() ? 67 : 21;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTPAYMENTORDER(2)':
            RadioButton rbtPaymentOrder = (RadioButton) findViewById(R.id.rbtPaymentOrder);
            // National payment order: amount only, no options. Calculate maps it to IdUsluga 43.
            rbtPaymentOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTPOSTALORDER(2)':
            RadioButton rbtPostalOrder = (RadioButton) findViewById(R.id.rbtPostalOrder);
            // Postal order exists in both directions. National traffic adds the special services
            // section with returnee and personal delivery; international traffic adds destination
            // and requests destination list type 1. Calculate sends national orders with action 13
            // and international ones with action 14.
            rbtPostalOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RadioButton) findViewById(R.id.rbtNationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        Show(new Integer[]{R.id.chkReturnee, R.id.chkDeliveryInPerson});
                        Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSMSNotifications, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging});
                    } else if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltDestination, R.id.rltAmount, R.id.rltButtons});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    if (((RadioButton) findViewById(R.id.rbtInternationalTraffic)).isChecked()) {
                        GetZemljaIn gzi = new GetZemljaIn();
                        gzi.TipSifarnika = 1;
                        new MyAsyncTask().execute("PriceCalculator", "21", gzi);
                    }
                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTDIGITALPOSTNETORDER(2)':
            RadioButton rbtDigitalPostNetOrder = (RadioButton) findViewById(R.id.rbtDigitalPostNetOrder);
            // Digital order adds the payment-method section with counter payment preselected;
            // calculate maps it to IdUsluga 99.
            rbtDigitalPostNetOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltMoneyPaymentMethods, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{R.id.rbtCounterPayment}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTCASHEXPRESS(2)':
            RadioButton rbtCashExpre = (RadioButton) findViewById(R.id.rbtCashExpress);
            // Cash express shows the amount only; calculate's IdUsluga chain gives it 226 as the
            // last fallback.
            rbtCashExpre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTWESTERNUNION(2)':
            RadioButton rbtWesternUnion = (RadioButton) findViewById(R.id.rbtWesternUnion);
            // International money transfer. It shows destination, amount and the additional
            // services section, clears both delivery boxes and the message option, and requests
            // destination list type 2. Calculate sends this case with action 15.
            rbtWesternUnion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltDestination, R.id.rltAmount, R.id.rltAdditionalServices, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords,
                            R.id.rbtHomeDelivery, R.id.rbtPhoneNotice}, false);
                    RadioGroup r = (RadioGroup) findViewById(R.id.rbgAdditionalServices);
                    r.clearCheck();
                    // Inside the additional services section, the message box and the delivery
                    // group become visible, while chgAdditionalServices and the word field stay
                    // hidden until chkSendingMessages is ticked.
                    Show(new Integer[]{R.id.chkSendingMessages, R.id.rbgAdditionalServices});
                    Hide(new Integer[]{R.id.chgAdditionalServices, R.id.txtSendingMessageWords});

                    GetZemljaIn gzi = new GetZemljaIn();
                    gzi.TipSifarnika = 2;
                    new MyAsyncTask().execute("PriceCalculator", "21", gzi);

                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTCOUNTERPAYMENT(3)':
            RadioButton rbtCountrPayment = (RadioButton) findViewById(R.id.rbtCounterPayment);
            // Counter payment clears posebneUsluge, undoing the DOS code that address payment
            // sets.
            rbtCountrPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltMoneyPaymentMethods, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTADDRESSPAYMENT(3)':
            RadioButton rbtAddressPaymen = (RadioButton) findViewById(R.id.rbtAddressPayment);
            rbtAddressPaymen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMoneyServiceTypes, R.id.rltMoneyPaymentMethods, R.id.rltAmount, R.id.rltButtons});
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    // The only handler that assigns a code directly. It replaces the whole string
                    // rather than appending, so any codes added earlier are dropped.
                    posebneUsluge = "DOS";
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'TODAY(1)':
            RadioButton rbtTodayForTomorrow19 = (RadioButton) findViewById(R.id.rbtTodayForTomorrow19);
            // Post express type with handling code 58. Like every non-PE-box type, it leaves PE
            // box mode first and then relays out the sections.
            rbtTodayForTomorrow19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhandleReceiverPeBox();
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices, R.id.chkSMSNotifications});
                    SetChecked(new Integer[]{R.id.rbtShipmentReception, R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 58;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'TODAY(2)':
            RadioButton rbtTodayForToday = (RadioButton) findViewById(R.id.rbtTodayForToday);
            rbtTodayForToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhandleReceiverPeBox();
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices, R.id.chkSMSNotifications});
                    // rbtBelgrade is preselected here as well, so a later rbtTodayForNow click
                    // computes code 59 unless another city is chosen.
                    SetChecked(new Integer[]{R.id.rbtShipmentReception, R.id.rbtBelgrade, R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    // Handling code 30 for this post express type.
                    postarinaPosiljkeIn.IdRukovanje = 30;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'TODAY(4)':
            rbtTodayForNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This type adds the destination-city section; unlike the sibling types, it
                    // does not untick the option boxes, though posebneUsluge is still reset.
                    unhandleReceiverPeBox();
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltTodayForNowDestination, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices, R.id.chkSMSNotifications});
                    SetChecked(new Integer[]{R.id.rbtShipmentReception, R.id.rbtUnsignedShipmentTransfer}, true);

                    posebneUsluge = "";
                    // 59 when the Belgrade radio is checked, otherwise 55. Switching the city
                    // radio later updates the code directly.
                    postarinaPosiljkeIn.IdRukovanje = ((RadioButton) findViewById(R.id.rbtBelgrade)).isChecked() ? 59 : 55;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'TODAY(3)':
            RadioButton rbtTodayForTomorrow = (RadioButton) findViewById(R.id.rbtTodayForTomorrow);
            rbtTodayForTomorrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhandleReceiverPeBox();
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices, R.id.chkSMSNotifications});
                    SetChecked(new Integer[]{R.id.rbtShipmentReception, R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    // Handling code 71. The reception handler also falls back to 71 when none of
                    // the other three types is checked.
                    postarinaPosiljkeIn.IdRukovanje = 71;
                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'PE BOX (POST EXPRESS)':
            rbtPeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enters PE box mode before relaying out: no option sections, and the type
                    // spinner shown.
                    handleReceiverPeBox();
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices, R.id.chkSMSNotifications});
                    SetChecked(new Integer[]{R.id.rbtShipmentReception, R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    // Code 76 is the value that btnMassInfo tests before sending the chosen PE box
                    // type.
                    postarinaPosiljkeIn.IdRukovanje = 76;

                    // The progress dialog opened here is closed by UseWebServiceResponse when
                    // action 25 returns.
                    progressDialog.show();
                    new MyAsyncTask().execute("PriceCalculator", "25", "");
                }
            });

            // The spinner shows a loading entry until the first type list arrives.
            List<String> spnPeBoxTypeList = new ArrayList<String>();
            spnPeBoxTypeList.add(getResources().getString(R.string.rsLblLoading));
            spnPeBoxTypeAdapter = new ArrayAdapter<String>(PriceCalculatorActivity.this, R.layout.custom_dropdown_item, spnPeBoxTypeList);
            spnPeBoxType.setAdapter(spnPeBoxTypeAdapter);
            // Keeps peBoxTip in step with the spinner selection.
            spnPeBoxType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picks are ignored until action 25 has delivered the types.
                    if (peBoxTipOut != null) {
                        String selectedPeBoxType = (String) parent.getItemAtPosition(position);
                        boolean isPeBoxTypeFound = false;
                        // Scans every type and keeps the last whose Naziv matches. The ==
                        // comparison succeeds because the spinner entries are the very String
                        // objects copied from Vrste when the list was built. The prompt entry
                        // matches no type, so peBoxTip becomes null.
                        for (PeBoxTip peBox : peBoxTipOut.Vrste) {
                            if (peBox.Naziv == selectedPeBoxType) {
                                peBoxTip = peBox;
                                isPeBoxTypeFound = true;
                            }
                        }

                        if (!isPeBoxTypeFound) peBoxTip = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    peBoxTip = null;
                }
            });
            // A finger lift while no types are loaded requests them again, without the progress
            // dialog.
            spnPeBoxType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Vrste PE BOX-a se ponovo ucitavaju ako jos nisu dobijene
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (peBoxTipOut == null) {
                            new MyAsyncTask().execute("PriceCalculator", "25", "");
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the spinner still opens its
                    // list.
                    return false;
                }
            });

            // Normal reception restores the full post express layout and all transfer options,
            // including SMS notifications.
            RadioButton rbtNrmlPrcl = (RadioButton) findViewById(R.id.rbtShipmentReception);
            rbtNrmlPrcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtUnsignedShipmentTransfer, R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords, R.id.rbgAdditionalServices});
                    SetChecked(new Integer[]{R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    // Rebuilds the code from the checked type, in order 58, 30, 59 or 55 (by
                    // city), and finally 71. For example, rbtTodayForNow checked with another city
                    // selected gives 55.
                    postarinaPosiljkeIn.IdRukovanje = rbtTodayForTomorrow19.isChecked() ? 58 : (rbtTodayForToday.isChecked() ? 30 : (rbtTodayForNow.isChecked() ? (((RadioButton) findViewById(R.id.rbtBelgrade)).isChecked() ? 59 : 55) : 71));
                }
            });

            // Invitation reception drops both option sections and the value and purchase
            // transfers, leaving only the unsigned transfer checked; code 56.
            RadioButton rbtPrcelAck = (RadioButton) findViewById(R.id.rbtInvitationReception);
            rbtPrcelAck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltButtons});
                    Show(new Integer[]{R.id.rbtUnsignedShipmentTransfer, R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkSMSNotifications, R.id.chkAddressFillout, R.id.chkShipmentPackaging, R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation});
                    Hide(new Integer[]{R.id.rbtValueShipmentTransfer, R.id.rbtPurchaseShipmentTransfer, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkPurchasePackage, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords});
                    SetChecked(new Integer[]{R.id.rbtUnsignedShipmentTransfer}, true);
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                    postarinaPosiljkeIn.IdRukovanje = 56;
                }
            });

            // Relays out the post express block for the unsigned transfer without the amount
            // sections. The branch depends on which type is checked, and only the PE box branch
            // leaves out the option sections. If no type is checked, no branch runs and only the
            // boxes and codes are reset.
            View.OnClickListener orclk = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbtTodayForTomorrow19.isChecked() || rbtTodayForToday.isChecked() || rbtTodayForTomorrow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});
                    } else if (rbtTodayForNow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltTodayForNowDestination, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltButtons});

                    } else if (rbtPeBox.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltButtons});
                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);
                    posebneUsluge = "";
                }
            };

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTUNSIGNEDSHIPMENTTRANSFER(1)':
            RadioButton unSignShpmtTrnsfr = (RadioButton) findViewById(R.id.rbtUnsignedShipmentTransfer);
            // Only the unsigned transfer uses this shared listener; the value and purchase
            // transfers have their own, which add amount sections.
            unSignShpmtTrnsfr.setOnClickListener(orclk);

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTVALUESHIPMENTTRANSFER(2)':
            RadioButton rbtValueShipmentTransfer = (RadioButton) findViewById(R.id.rbtValueShipmentTransfer);
            // Same branching as the unsigned transfer, with rltAmount added before the buttons;
            // calculate then requires a non-zero amount.
            rbtValueShipmentTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbtTodayForTomorrow19.isChecked() || rbtTodayForToday.isChecked() || rbtTodayForTomorrow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltAmount, R.id.rltButtons});
                    } else if (rbtTodayForNow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltTodayForNowDestination, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltAmount, R.id.rltButtons});

                    } else if (rbtPeBox.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltAmount, R.id.rltButtons});

                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";

                }
            });

            //AKTIVNOSTI KLIKOM NA RADIO BUTTON 'RBTPURCHASESHIPMENTTRANSFER(2)':
            RadioButton rbtPurchaseShipmentTransfer = (RadioButton) findViewById(R.id.rbtPurchaseShipmentTransfer);
            // Adds amount, purchase amount and transfer method sections; calculate requires both
            // amounts and sends the transfer method as VrstaOtkupnogDokumenta.
            rbtPurchaseShipmentTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rbtTodayForTomorrow19.isChecked() || rbtTodayForToday.isChecked() || rbtTodayForTomorrow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltMoneyTransferMethods, R.id.rltButtons});
                    } else if (rbtTodayForNow.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltTodayForNowDestination, R.id.rltPostExpressShipmentTypes, R.id.rltSpecialServices, R.id.rltAdditionalServices, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltMoneyTransferMethods, R.id.rltButtons});

                    } else if (rbtPeBox.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltPostExpressTypes, R.id.rltPostExpressServiceTypes, R.id.rltMass, R.id.rltPostExpressShipmentTypes, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltMoneyTransferMethods, R.id.rltButtons});

                    }
                    SetChecked(new Integer[]{
                            R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                            R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                            R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport}, false);

                    posebneUsluge = "";
                }
            });

            //Belgrade radio button
            RadioButton belgradeTodayForToday = (RadioButton) findViewById(R.id.rbtBelgrade);
            // Sets code 59 at once, without checking which post express type is selected; the city
            // group is visible only in the rbtTodayForNow layout.
            belgradeTodayForToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    postarinaPosiljkeIn.IdRukovanje=59;
                }
            });

            //Other Cities radio button
            RadioButton otherTodayForToday = (RadioButton) findViewById(R.id.rbtOtherCities);
            // Sets code 55 at once, the other-city counterpart of 59.
            otherTodayForToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    postarinaPosiljkeIn.IdRukovanje=55;
                }
            });

            //Returnee check
            chkReturnee = (CheckBox) findViewById(R.id.chkReturnee);
            // Keeps the AR code in posebneUsluge in step with the box.
            chkReturnee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkReturnee.isChecked()) {
                        // Appends "AR" to an empty string or "#AR" otherwise, and nothing if AR is
                        // already present. For example, "LU" becomes "LU#AR".
                        posebneUsluge += (!posebneUsluge.contains("AR")) ? (posebneUsluge.equals("") ? "AR" : "#AR") : "";
                    } else {
                        // Removes the code together with one separator: "AR" becomes "", "AR#LU"
                        // loses "AR#", and "LU#AR" loses "#AR". If AR is absent, replace leaves
                        // the string unchanged.
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("AR") ? "AR" : (posebneUsluge.startsWith("AR") ? "AR#" : "#AR")), "");
                    }
                }
            });

            //chkDeliveryInPerson events:
            CheckBox chkDeliveryInPerson = (CheckBox) findViewById(R.id.chkDeliveryInPerson);
            // Same add and remove pattern for the LU code.
            chkDeliveryInPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkDeliveryInPerson.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("LU")) ? (posebneUsluge.equals("") ? "LU" : "#LU") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("LU") ? "LU" : (posebneUsluge.startsWith("LU") ? "LU#" : "#LU")), "");
                    }
                }
            });

            //chkSMSNotifications events:
            CheckBox chkSMSNotifications = (CheckBox) findViewById(R.id.chkSMSNotifications);
            // Same pattern for SMS. chkSMSConfirmation uses the same code, so unticking either box
            // removes it.
            chkSMSNotifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSMSNotifications.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("SMS")) ? (posebneUsluge.equals("") ? "SMS" : "#SMS") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("SMS") ? "SMS" : (posebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS")), "");
                    }
                }
            });

            //chkPackageWithValue events:
            CheckBox chkPackageWithValue = (CheckBox) findViewById(R.id.chkPackageWithValue);
            // Besides the VD code, this box controls the amount section that the national package
            // layout hides by default.
            chkPackageWithValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPackageWithValue.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("VD")) ? (posebneUsluge.equals("") ? "VD" : "#VD") : "";
                        ((RelativeLayout) findViewById(R.id.rltAmount)).setVisibility(View.VISIBLE);
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("VD") ? "VD" : (posebneUsluge.startsWith("VD") ? "VD#" : "#VD")), "");
                        ((RelativeLayout) findViewById(R.id.rltAmount)).setVisibility(View.GONE);
                        // Clearing the amount keeps a hidden value from reaching calculate, which
                        // reads txtAmount whatever its visibility.
                        txtAmount.setText("");
                    }
                }
            });

            //chkPackageReturnDocs events:
            CheckBox chkPackageReturnDocs = (CheckBox) findViewById(R.id.chkPackageReturnDocs);
            // PDK code, which chkFeedbackDocumentation also uses.
            chkPackageReturnDocs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPackageReturnDocs.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PDK")) ? (posebneUsluge.equals("") ? "PDK" : "#PDK") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PDK") ? "PDK" : (posebneUsluge.startsWith("PDK") ? "PDK#" : "#PDK")), "");
                    }
                }
            });

            //chkPackageAddressSubmission events:
            CheckBox chkPackageAddressSubmission = (CheckBox) findViewById(R.id.chkPackageAddressSubmission);
            // PO code, which chkAddressFillout also uses; unticking either box removes it.
            chkPackageAddressSubmission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPackageAddressSubmission.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PO")) ? (posebneUsluge.equals("") ? "PO" : "#PO") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PO") ? "PO" : (posebneUsluge.startsWith("PO") ? "PO#" : "#PO")), "");
                    }
                }
            });

            //chkPackagePackaging events:
            CheckBox chkPackagePackaging = (CheckBox) findViewById(R.id.chkPackagePackaging);
            // PP code, which chkShipmentPackaging also uses.
            chkPackagePackaging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPackagePackaging.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PP")) ? (posebneUsluge.equals("") ? "PP" : "#PP") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PP") ? "PP" : (posebneUsluge.startsWith("PP") ? "PP#" : "#PP")), "");
                    }
                }
            });

            //chkSpecialHandlingPackage events:
            CheckBox chkSpecialHandlingPackage = (CheckBox) findViewById(R.id.chkSpecialHandlingPackage);
            // IZD code for special handling.
            chkSpecialHandlingPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSpecialHandlingPackage.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("IZD")) ? (posebneUsluge.equals("") ? "IZD" : "#IZD") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("IZD") ? "IZD" : (posebneUsluge.startsWith("IZD") ? "IZD#" : "#IZD")), "");
                    }
                }
            });

            //chkPurchasePackage events:
            CheckBox chkPurchasePackage = (CheckBox) findViewById(R.id.chkPurchasePackage);
            // Besides the OTK code, ticking adds the purchase amount and transfer method sections.
            // The relayout has no destination section, which matches the national package layout
            // where this box is offered. Calculate then reads rltPurchaseAmount's visibility to
            // send the purchase amount.
            chkPurchasePackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPurchasePackage.isChecked()) {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltPurchaseAmount, R.id.rltMoneyTransferMethods, R.id.rltButtons});
                        posebneUsluge += (!posebneUsluge.contains("OTK")) ? (posebneUsluge.equals("") ? "OTK" : "#OTK") : "";
                    } else {
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltMass, R.id.rltAmount, R.id.rltSpecialServices, R.id.rltButtons});
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("OTK") ? "OTK" : (posebneUsluge.startsWith("OTK") ? "OTK#" : "#OTK")), "");
                    }
                }
            });

            //chkAirTrasport events:
            CheckBox chkAirTrasport = (CheckBox) findViewById(R.id.chkAirTrasport);
            // AV code for air transport, offered in the international layouts.
            chkAirTrasport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkAirTrasport.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("AV")) ? (posebneUsluge.equals("") ? "AV" : "#AV") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("AV") ? "AV" : (posebneUsluge.startsWith("AV") ? "AV#" : "#AV")), "");
                    }
                }
            });

            //chkAddressFillout events:
            CheckBox chkAddressFillout = (CheckBox) findViewById(R.id.chkAddressFillout);
            // Post express counterpart of chkPackageAddressSubmission, sharing the PO code.
            chkAddressFillout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkAddressFillout.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PO")) ? (posebneUsluge.equals("") ? "PO" : "#PO") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PO") ? "PO" : (posebneUsluge.startsWith("PO") ? "PO#" : "#PO")), "");
                    }
                }
            });

            //chkShipmentPackaging events:
            CheckBox chkShipmentPackaging = (CheckBox) findViewById(R.id.chkShipmentPackaging);
            // Post express counterpart of chkPackagePackaging, sharing the PP code.
            chkShipmentPackaging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkShipmentPackaging.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PP")) ? (posebneUsluge.equals("") ? "PP" : "#PP") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PP") ? "PP" : (posebneUsluge.startsWith("PP") ? "PP#" : "#PP")), "");
                    }
                }
            });

            //chkFeedbackDocumentation events:
            CheckBox chkFeedbackDocumentation = (CheckBox) findViewById(R.id.chkFeedbackDocumentation);
            // Post express counterpart of chkPackageReturnDocs, sharing the PDK code.
            chkFeedbackDocumentation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkFeedbackDocumentation.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("PDK")) ? (posebneUsluge.equals("") ? "PDK" : "#PDK") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("PDK") ? "PDK" : (posebneUsluge.startsWith("PDK") ? "PDK#" : "#PDK")), "");
                    }
                }
            });

            //chkSMSConfirmation events:
            CheckBox chkSMSConfirmation = (CheckBox) findViewById(R.id.chkSMSConfirmation);
            // Shares the SMS code with chkSMSNotifications.
            chkSMSConfirmation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSMSConfirmation.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("SMS")) ? (posebneUsluge.equals("") ? "SMS" : "#SMS") : "";
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("SMS") ? "SMS" : (posebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS")), "");
                    }
                }
            });

            //chkSendingMessages events:
            CheckBox chkSendingMessages = (CheckBox) findViewById(R.id.chkSendingMessages);
            // WUS code for the money-transfer message. Ticking shows and focuses the word field.
            // Unticking hides the field but keeps its text; calculate reads the word count only
            // while WUS is present.
            chkSendingMessages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSendingMessages.isChecked()) {
                        posebneUsluge += (!posebneUsluge.contains("WUS")) ? (posebneUsluge.equals("") ? "WUS" : "#WUS") : "";
                        txtSendingMessageWords.setVisibility(View.VISIBLE);
                        txtSendingMessageWords.requestFocus();
                    } else {
                        posebneUsluge = posebneUsluge.replace((posebneUsluge.equals("WUS") ? "WUS" : (posebneUsluge.startsWith("WUS") ? "WUS#" : "#WUS")), "");
                        txtSendingMessageWords.setVisibility(View.GONE);
                    }
                }
            });

            //btnMassInfo events:
            Button btnMassInfo = (Button) findViewById(R.id.btnMassInfo);
            // Requests the allowed mass ranges for the current handling code through action 22;
            // the reply is shown as a list of ranges in grams.
            btnMassInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.show();
                    GetStopaMaseIn csmi = new GetStopaMaseIn();
                    csmi.IdRukovanje = postarinaPosiljkeIn.IdRukovanje;
                    // For PE box (code 76) with a type chosen, the type id goes along with the
                    // request, so the ranges come for that type.
                    if (postarinaPosiljkeIn.IdRukovanje == 76 && peBoxTip != null)
                        csmi.IdPeBoxTip = peBoxTip.Id;
                    new MyAsyncTask().execute("PriceCalculator", "22", csmi);
                }
            });

            //btnAmountInfo events:
            Button btnAmountInfo = (Button) findViewById(R.id.btnAmountInfo);
            btnAmountInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets only the message, so the title left on the shared builder by the
                    // previous dialog is shown with it.
                    adb.setMessage(rsAlrAmountInfo)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //closes alertDialog
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            });

            //btnPurchaseAmountInfo events:
            Button btnPurchaseAmountInfo = (Button) findViewById(R.id.btnPurchaseAmountInfo);
            btnPurchaseAmountInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adb.setMessage(rsAlrAmountInfo)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //closes alertDialog
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            });

            //btnCalculate events:
            View.OnClickListener OnClkLtr;
            Button btnCalculate = (Button) findViewById(R.id.btnCalculate);
            // Validates, then builds and sends the request that matches the selected service. Any
            // exception, such as a parse failure, is caught at the end and only printed, so the
            // click then ends without a dialog.
            btnCalculate.setOnClickListener(OnClkLtr = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // PE box calculations need a chosen type; otherwise the else branch shows
                        // the bad-type alert.
                        if (!rbtPeBox.isChecked() || peBoxTip != null) {
                            ArrayList<EditText> requiredFields = new ArrayList<>();
                            // Mass is required for letter-shipment sub-services other than
                            // postcards, and for packages, post express and EMS.
                            if (rbtLetterShipment.isChecked() && (rbtLetter.isChecked() || rbtPrintedMatter.isChecked() || rbtMBag.isChecked() || rbtSmallPackage.isChecked())
                                    || rbtPackage.isChecked() || rbtPostExpress.isChecked() || rbtEMS.isChecked())
                                requiredFields.add(txtMass);
                            // The amount is required for money services, value and purchase
                            // shipments and transfers, and packages; empty package amounts are
                            // treated specially in the loop.
                            if (rbtMoneyService.isChecked() || rbtValueShipmentTransfer.isChecked() || rbtPurchaseShipmentTransfer.isChecked() || rbtValueShipment.isChecked() || rbtPurchaseShipment.isChecked() || rbtPackage.isChecked())
                                requiredFields.add(txtAmount);
                            // The word count is required only while the message option is ticked.
                            if (chkSendingMessages.isChecked())
                                requiredFields.add(txtSendingMessageWords);
                            // The purchase amount is required for purchase shipments, purchase
                            // packages and purchase transfers.
                            if ((rbtLetterShipment.isChecked() && rbtPurchaseShipment.isChecked()) || chkPurchasePackage.isChecked() || rbtPurchaseShipmentTransfer.isChecked())
                                requiredFields.add(txtPurchaseAmount);

                            // Parsed before validation, with ',' turned into '.'; empty text
                            // counts as 0. Text such as a lone separator throws here and ends the
                            // click through the outer catch.
                            Double amountTxt = !txtAmount.getText().toString().equals("") ? Double.parseDouble(txtAmount.getText().toString().replace(',', '.')) : 0.0;
                            // Hundredths: "12,5" gives 12.5 and then 1250. The int copy is
                            // compared with the PE box limit and the long copy with the money
                            // limits.
                            int amount = (int) Math.round(amountTxt * 100);
                            long amountPck = Math.round(amountTxt * 100);

                            // Grams from kilograms: "1.25" gives 1250. The int copy is compared
                            // with MaxMasa for PE box.
                            Double massTxt = !((EditText) findViewById(R.id.txtMass)).getText().toString().equals("") ? Double.parseDouble(((EditText) findViewById(R.id.txtMass)).getText().toString().replace(',', '.')) : 0.0;
                            int mass = (int) Math.round(massTxt * 1000);
                            boolean valid = true;

                            EditText field = null;
                            // Stops at the first required field that fails, in insertion order:
                            // mass, amount, words, purchase amount.
                            for (EditText f : requiredFields) {
                                // A field fails if it is empty (except a package amount), or if it
                                // is a mass or a priced amount equal to zero in the "en" spellings
                                // "0" to "0.000" or the "sr" spellings "0" to "0,000". It also
                                // fails if it is a letter-shipment mass that is not all digits, a
                                // PE box mass or amount above the type limit, or a money amount
                                // above 99999999999 hundredths (national) or outside 0 to
                                // 2147483647 (international).
                                if ( (f.getText().toString().equals("") && (!(f.getId() == R.id.txtAmount && rbtPackage.isChecked()))) ||
                                        ((f.getId() == R.id.txtMass || (f.getId() == R.id.txtAmount && (rbtPackage.isChecked() || rbtValueShipment.isChecked() || rbtPurchaseShipment.isChecked() || rbtValueShipmentTransfer.isChecked() || rbtPurchaseShipmentTransfer.isChecked())) || (f.getId() == R.id.txtPurchaseAmount && (rbtPurchaseShipment.isChecked() || chkPurchasePackage.isChecked() || rbtPurchaseShipmentTransfer.isChecked()))) && (((settings.getString("language", "").equals("en")) && (f.getText().toString().equals("0") || f.getText().toString().equals("0.0") || f.getText().toString().equals("0.00") || f.getText().toString().equals("0.000"))) || ((settings.getString("language", "").equals("sr")) && (f.getText().toString().equals("0") || f.getText().toString().equals("0,0") || f.getText().toString().equals("0,00") || f.getText().toString().equals("0,000"))))) ||
                                        (f.getId() == R.id.txtMass && rbtLetterShipment.isChecked() && !txtMass.getText().toString().matches("\\d+")) ||
                                        (f.getId() == R.id.txtMass && rbtPeBox.isChecked() && mass > peBoxTip.MaxMasa) ||
                                        (f.getId() == R.id.txtAmount && rbtPeBox.isChecked() && amount > peBoxTip.MaxVrednost) ||
                                        (f.getId() == R.id.txtAmount && rbtMoneyService.isChecked() && rbtNationalTraffic.isChecked() && amountPck > 99999999999L) ||
                                        (f.getId() == R.id.txtAmount && rbtMoneyService.isChecked() && rbtInternationalTraffic.isChecked() && (amountPck > 2147483647 || amountPck < 0))) {
                                    field = f;
                                    valid = false;
                                    break;
                                } else if (f.getId() == R.id.txtAmount && rbtPackage.isChecked()) {
                                    Double a = amountTxt;
                                    if ((a == 0 && (chkPackageWithValue.isChecked() || chkPurchasePackage.isChecked()))) {
                                        field = f;
                                        valid = false;
                                        break;
                                    }
                                }
                            }

                            // The branches run in order, and the first match picks the message. A
                            // comma in a letter mass gives the no-decimal text before the zero
                            // test, and the PE box limit texts assume the field failed on its
                            // limit.
                            if (!valid) {
                                field.requestFocus();
                                String message = "";
                                String rsAlrRequiredFieldTitle = getResources().getString(R.string.rsAlrRequiredFieldTitle);
                                // Letter-shipment mass is whole grams, so a comma yields the
                                // no-decimal message.
                                if ((field.getId() == R.id.txtMass && !field.getText().toString().equals("")) && rbtLetterShipment.isChecked() && txtMass.getText().toString().contains(","))
                                    message = field.getHint() + " " + getResources().getString(R.string.rsAlrNoDecimalAllowed);
                                else if ((field.getId() == R.id.txtMass || field.getId() == R.id.txtAmount || field.getId() == R.id.txtPurchaseAmount) && ((settings.getString("language", "").equals("en")) && (field.getText().toString().equals("0") || field.getText().toString().equals("0.0") || field.getText().toString().equals("0.00") || field.getText().toString().equals("0.000")) || (settings.getString("language", "").equals("sr")) && (field.getText().toString().equals("0") || field.getText().toString().equals("0,0") || field.getText().toString().equals("0,00") || field.getText().toString().equals("0,000"))))
                                    message = field.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenZero);
                                else if (field.getId() == R.id.txtMass && !field.getText().toString().equals("") && rbtLetterShipment.isChecked() && !txtMass.getText().toString().matches("\\d+"))
                                    message = field.getHint() + " " + getResources().getString(R.string.rsAlrNoDecimalAllowed);
                                else if ((field.getId() == R.id.txtMass && !field.getText().toString().equals("") && rbtPeBox.isChecked()))
                                    message = field.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenMax, Math.round(peBoxTip.MaxMasa / 1000), "Kg");
                                else if ((field.getId() == R.id.txtAmount && !field.getText().toString().equals("") && rbtPeBox.isChecked()))
                                    message = field.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenMax, Math.round(peBoxTip.MaxVrednost / 100), "RSD");
                                else if ((field.getId() == R.id.txtAmount && rbtMoneyService.isChecked() && rbtNationalTraffic.isChecked() && amountPck > 99999999999L) || (field.getId() == R.id.txtAmount && rbtMoneyService.isChecked() && rbtInternationalTraffic.isChecked() && (amountPck > 2147483647 || amountPck < 0)))
                                    message = getResources().getString(R.string.rsAlrOutOfBounds);
                                else
                                    message = getResources().getString(R.string.rsAlrRequredFieldLabel) + " " + field.getHint();

                                // The title is set explicitly because the shared builder may still
                                // hold an earlier title.
                                adb.setTitle(rsAlrRequiredFieldTitle).setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //closes alertDialog
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                                // An amount above 10000000 hundredths is cleared after the alert,
                                // so the user has to type it again.
                                if (field.getId() == R.id.txtAmount && amount > 10000000)
                                    txtAmount.setText("");

                            } else {
                                // Shown before the request starts; UseWebServiceResponse dismisses
                                // it.
                                progressDialog.show();

                                // All shipment services share postarinaPosiljkeIn and action 11;
                                // M-bag, small package and letter sub-types fall under
                                // rbtLetterShipment.
                                if (rbtLetterShipment.isChecked() || rbtPackage.isChecked() || rbtPostExpress.isChecked() || rbtEMS.isChecked() || rbtPostExport.isChecked() || rbtPostPak.isChecked()) {

                                    // Maps the selected destination to an Id by Oznaka. If no
                                    // entry matches, IdZemlja keeps its previous value.
                                    if (rbtInternationalTraffic.isChecked() && getZemljaOut.Zemlje != null) {
                                        for (Zemlja city : getZemljaOut.Zemlje) {
                                            if (city.Oznaka.equals(((Zemlja) spnDestination.getSelectedItem()).Oznaka))
                                                postarinaPosiljkeIn.IdZemlja = city.Id;
                                        }
                                    }
                                    if (rbtLetterShipment.isChecked()) {
                                        if (!rbtPostcard.isChecked()) {
                                            // Letter-shipment mass is parsed as an integer of
                                            // grams; the digits-only check above applies when the
                                            // field is required.
                                            double amt = !((EditText) findViewById(R.id.txtMass)).getText().toString().equals("") ? Integer.parseInt(((EditText) findViewById(R.id.txtMass)).getText().toString().replace(',', '.')) : 0;
                                            postarinaPosiljkeIn.Masa = (int) amt;
                                        } else
                                            postarinaPosiljkeIn.Masa = 0;

                                    } else {
                                        Double amt = !((EditText) findViewById(R.id.txtMass)).getText().toString().equals("") ? Double.parseDouble(((EditText) findViewById(R.id.txtMass)).getText().toString().replace(',', '.')) : 0;
                                        int m = (int) Math.round(amt * 1000); // brojimo u g, a EditText pokazuje u kg!
                                        postarinaPosiljkeIn.Masa = (int) m;
                                    }

                                    // Value in hundredths, rounded: "99,99" gives 9999.
                                    double value = !txtAmount.getText().toString().equals("") ? Double.parseDouble(txtAmount.getText().toString().replace(',', '.')) : 0.0;
                                    postarinaPosiljkeIn.Vrednost = (int) Math.round(value * 100);

                                    double purchaseAmount = !txtPurchaseAmount.getText().toString().equals("") ? Double.parseDouble(txtPurchaseAmount.getText().toString().replace(',', '.')) : 0.0;
                                    // A national package with the purchase box ticked sends 1
                                    // here; otherwise the purchase amount in hundredths is
                                    // truncated by the int cast.
                                    postarinaPosiljkeIn.Otkupnina = (rbtNationalTraffic.isChecked() && rbtPackage.isChecked() && chkPurchasePackage.isChecked()) ? 1 : (int) (purchaseAmount * 100);

                                    // When the purchase section is visible for a package, the
                                    // entered amount replaces the 1 set above.
                                    if (rbtPackage.isChecked() && PriceCalculatorActivity.rltPurchaseAmount.getVisibility() == RelativeLayout.VISIBLE)
                                        postarinaPosiljkeIn.Otkupnina = (int) (purchaseAmount * 100);

                                    if (rbtPurchaseShipment.isChecked() || rbtPurchaseShipmentTransfer.isChecked() || chkPurchasePackage.isChecked()) {
                                        // VrstaOtkupnogDokumenta is set only for purchase variants
                                        // and otherwise keeps its last value.
                                        postarinaPosiljkeIn.VrstaOtkupnogDokumenta = rbtPostOrder.isChecked() ? "P" : (rbtPostNetOrder.isChecked() ? "E" : "N");

                                    }
                                    // International packages and small packages get CAR appended
                                    // to the request copy only; posebneUsluge itself is not
                                    // changed.
                                    postarinaPosiljkeIn.PosebneUsluge = posebneUsluge + ((rbtInternationalTraffic.isChecked() && (rbtPackage.isChecked() || rbtSmallPackage.isChecked()) && !posebneUsluge.contains("CAR")) ? (posebneUsluge.equals("") ? "CAR" : "#CAR") : "");
                                    // The type id is sent whenever one is selected, even if PE box
                                    // is not the current service.
                                    if (peBoxTip != null) {
                                        postarinaPosiljkeIn.IdPeBoxTip = peBoxTip.Id;
                                    }
                                    new MyAsyncTask().execute("PriceCalculator", "11", postarinaPosiljkeIn);
                                } else if (rbtTelegram.isChecked()) {
                                    if (rbtInternationalTraffic.isChecked() && getZemljaOut.Zemlje != null) {
                                        for (Zemlja city : getZemljaOut.Zemlje) {
                                            if (city.Oznaka.equals(((Zemlja) spnDestination.getSelectedItem()).Oznaka))
                                                postarinaTelegramaIn.IdZemlja = city.Id;
                                        }
                                    }
                                    // National telegrams always send one word; international ones
                                    // send the parsed count, or 0 if the field is empty.
                                    postarinaTelegramaIn.BrojReci = rbtNationalTraffic.isChecked() ? 1 : (!txtTelegramWords.getText().toString().equals("") ? Integer.parseInt(txtTelegramWords.getText().toString()) : 0);
                                    // Overwrites the shared posebneUsluge with LX for the luxury
                                    // type or empty for the others.
                                    posebneUsluge = rbtTelegram1.isChecked() ? "" : (rbtLuxuryTelegram.isChecked() ? "LX" : "");
                                    postarinaTelegramaIn.PosebneUsluge = posebneUsluge;
                                    new MyAsyncTask().execute("PriceCalculator", "12", postarinaTelegramaIn);
                                } else if (rbtMoneyService.isChecked())
                                    if (rbtNationalTraffic.isChecked()) {
                                        // 43 for payment order, 44 for postal order, 99 for
                                        // digital order, and 226 as the fallback for cash express.
                                        postarinaPFUIn.IdUsluga = rbtPaymentOrder.isChecked() ? 43 : (rbtPostalOrder.isChecked() ? 44 : (rbtDigitalPostNetOrder.isChecked() ? 99 : 226));
                                        double value = !txtAmount.getText().toString().equals("") ? Double.parseDouble(txtAmount.getText().toString().replace(',', '.')) : 0;
                                        // Iznos here is a rounded long in hundredths, while the
                                        // MTN and WU requests take an int.
                                        postarinaPFUIn.Iznos = Math.round(value * 100);
                                        postarinaPFUIn.PosebneUsluge = posebneUsluge;
                                        new MyAsyncTask().execute("PriceCalculator", "13", postarinaPFUIn);

                                    } else if (rbtInternationalTraffic.isChecked()) {
                                        if (rbtPostalOrder.isChecked()) {
                                            double ammount = !txtAmount.getText().toString().equals("") ? Double.parseDouble(txtAmount.getText().toString().replace(',', '.')) : 0;
                                            // International postal order sends the amount in
                                            // hundredths with action 14.
                                            postarinaMTNIn.Iznos = (int) Math.round(ammount * 100);
                                            postarinaMTNIn.PosebneUsluge = posebneUsluge;
                                            new MyAsyncTask().execute("PriceCalculator", "14", postarinaMTNIn);

                                        } else if (rbtWesternUnion.isChecked()) {
                                            // Same destination lookup as for shipments, filling
                                            // postarinaWUIn.IdZemlja.
                                            if (getZemljaOut.Zemlje != null) {
                                                for (Zemlja city : getZemljaOut.Zemlje) {
                                                    if (city.Oznaka.equals(((Zemlja) spnDestination.getSelectedItem()).Oznaka))
                                                        postarinaWUIn.IdZemlja = city.Id;
                                                }
                                            }
                                            double ammount = !txtAmount.getText().toString().equals("") ? Double.parseDouble(txtAmount.getText().toString().replace(',', '.')) : 0.0;
                                            postarinaWUIn.Iznos = (int) Math.round(ammount * 100);
                                            postarinaWUIn.PosebneUsluge = posebneUsluge;

                                            // The word count is sent only while the WUS code is
                                            // present; otherwise 0.
                                            if (postarinaWUIn.PosebneUsluge.contains("WUS"))
                                                postarinaWUIn.BrojReci = !txtSendingMessageWords.getText().toString().equals("") ? Integer.parseInt(txtSendingMessageWords.getText().toString()) : 0;
                                            else
                                                postarinaWUIn.BrojReci = 0;

                                            // "D" for home delivery, "T" for phone notice, and
                                            // empty when neither box is ticked.
                                            postarinaWUIn.NacinUrucenja =
                                                    rbtHomeDelivery.isChecked()?"D":rbtPhoneNotice.isChecked()?"T":"";

                                            new MyAsyncTask().execute("PriceCalculator", "15", postarinaWUIn);
                                        }
                                    }
                            }
                        } else {
                            // Shown when PE box is checked but the spinner still shows the prompt
                            // or no types were loaded.
                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle))
                                    .setMessage(getResources().getString(R.string.rsAlrBadPEBoxType))
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            //closes alertDialog
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    } catch (Exception ex) {
                        // Errors from parsing or the request setup end up here and only print a
                        // stack trace.
                        ex.printStackTrace();
                    }                }
            });

            //ButtonCancel events:
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            // Restores the initial national letter state and clears every input, option code and
            // request amount. It also resets the PE box spinner to the prompt alone and clears the
            // chosen type. Exceptions are swallowed.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //LETTER i RADIO N_TRFK:

                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                        // The second block repeats the national-click reset, so the final state
                        // matches that handler plus the extra request clearing below.
                        Show(new Integer[]{R.id.rbtPostExpress});
                        Hide(new Integer[]{R.id.rbtEMS, R.id.rbtPostExport, R.id.rbtPostPak, R.id.rbtMBag, R.id.rbtSmallPackage});
                        SetChecked(new Integer[]{R.id.rbtNationalTraffic, R.id.rbtLetterShipment, R.id.rbtLetter, R.id.rbtLetter1}, true);

                        ((TextView) findViewById(R.id.lblSelectedService)).setText(((RadioButton) findViewById(R.id.rbtLetterShipment)).getText());
                        ShowByOrder(new Integer[]{R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService, R.id.rltSubServices, R.id.rltLetterTypes, R.id.rltMass, R.id.rltButtons});
                        Show(new Integer[]{R.id.rbtPostExpress, R.id.rbtPriorityLetterShipment, R.id.rbtPurchaseShipment});
                        Hide(new Integer[]{R.id.rbtEMS, R.id.rbtPostExport, R.id.rbtPostPak, R.id.rbtMBag, R.id.rbtSmallPackage});
                        SetChecked(new Integer[]{R.id.rbtLetterShipment, R.id.rbtLetter, R.id.rbtLetter1}, true);
                        SetChecked(new Integer[]{
                                R.id.chkReturnee, R.id.chkDeliveryInPerson, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging, R.id.chkSMSNotifications,
                                R.id.chkPurchasePackage, R.id.chkPackageWithValue, R.id.chkSpecialHandlingPackage, R.id.chkAddressFillout, R.id.chkShipmentPackaging,
                                R.id.chkFeedbackDocumentation, R.id.chkSMSConfirmation, R.id.chkAirTrasport, R.id.chkSendingMessages, R.id.txtSendingMessageWords,
                                R.id.rbtHomeDelivery, R.id.rbtPhoneNotice,
                                R.id.chkPackageWithValue, R.id.chkPackageReturnDocs, R.id.chkPackageAddressSubmission, R.id.chkPackagePackaging}, false);

                        RadioGroup r = (RadioGroup) findViewById(R.id.rbgAdditionalServices);
                        r.clearCheck();
                        rbtNationalTraffic.setTextColor(Color.parseColor("#243645"));
                        rbtInternationalTraffic.setTextColor(Color.parseColor("#FFFFFF"));
                        postarinaPosiljkeIn.IdZemlja = "0";
                        postarinaTelegramaIn.IdZemlja = "0";

                        lblMassUnit.setText("g");

                        txtMass.setText("");
                        txtAmount.setText("");
                        txtPurchaseAmount.setText("");
                        txtSendingMessageWords.setText("");

                        postarinaPosiljkeIn.Masa = 0;
                        postarinaPosiljkeIn.Vrednost = 0;
                        postarinaPosiljkeIn.Otkupnina = 0;

                        postarinaPFUIn.Iznos = 0;

                        // Local copies shadow the static fields but refer to the same objects, so
                        // the chained assignment below clears the shared requests.
                        PostarinaWUIn postarinaWUIn = PriceCalculatorActivity.postarinaWUIn;
                        PostarinaMTNIn postarinaMTNIn = PriceCalculatorActivity.postarinaMTNIn;
                        PostarinaPFUIn postarinaPFUIn = PriceCalculatorActivity.postarinaPFUIn;
                        PostarinaTelegramaIn postarinaTelegramaIn = PriceCalculatorActivity.postarinaTelegramaIn;
                        PostarinaPosiljkeIn postarinaPosiljkeIn = PriceCalculatorActivity.postarinaPosiljkeIn;

                        // Sets PosebneUsluge to "" on all five request objects in one chained
                        // assignment.
                        postarinaWUIn.PosebneUsluge =
                        postarinaMTNIn.PosebneUsluge =
                        postarinaPFUIn.PosebneUsluge =
                        postarinaTelegramaIn.PosebneUsluge =
                        postarinaPosiljkeIn.PosebneUsluge = "";

                        // The word count is zeroed for the telegram request only;
                        // postarinaWUIn.BrojReci is set again on each calculate.
                        postarinaTelegramaIn.BrojReci = 0;
                        posebneUsluge = "";
                        postarinaPosiljkeIn.IdRukovanje = 1;

                        // peBoxTipOut is kept, so the touch listener does not refetch. The type
                        // names reappear when rbtPeBox is clicked again and action 25 returns.
                        spnPeBoxTypeAdapter.clear();
                        List<String> spnPeBoxTypeList = new ArrayList<String>();
                        spnPeBoxTypeList.add(rsLblChooseType);
                        spnPeBoxTypeAdapter.addAll(spnPeBoxTypeList);
                        spnPeBoxTypeAdapter.notifyDataSetChanged();
                        // Cleared because the prompt is now the only entry and no type is
                        // selected.
                        peBoxTip = null;
                    } catch (Exception ex) {
                    }
                }
            });

            //////////////////////
            ////Ostali handleri:
            //////////////////////

            rbtHomeDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticks the other box so at most one delivery choice is sent as
                    // NacinUrucenja.
                    rbtPhoneNotice.setChecked(false);
                }
            });

            rbtPhoneNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the home delivery handler.
                    rbtHomeDelivery.setChecked(false);
                }
            });

            // Runs only if every earlier step succeeded.
            privateContext = getApplicationContext();

        } catch (Exception e) {
            // Recreates the builder and reads the error text here because the failure may have
            // happened before either was set.
            adb = new AlertDialog.Builder(PriceCalculatorActivity.this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //closes alertDialog
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Makes each listed view visible. Unlike Hide, there is no catch, so an id without a view
     * throws to the caller.
     */
    void Show(Integer[] iResourceIds)
    {
        for (int i = 0; i < iResourceIds.length; i++)
        {
            findViewById(iResourceIds[i]).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the listed sections in the given order, anchors each one below the previous, and hides
     * every other section in the fixed list. For example, passing rltTraffic, rltServices and
     * rltButtons shows those three stacked and hides the rest. A failure midway is swallowed and
     * skips the hiding step.
     */
    void ShowByOrder(Integer[] iResourceIds)
    {
        try
        {
            // The master list of sections this method manages; a section missing here is neither
            // shown in order nor hidden by it.
            Integer[] allViewsPositionsInLayout = new Integer[] { R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService,
                    R.id.rltSubServices, R.id.rltTelegramTypes, R.id.rltMoneyServiceTypes, R.id.rltLetterTypes, R.id.rltMBagTypes, R.id.rltSmallPackageTypes,
                    R.id.rltMass, R.id.rltDestination, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltTelegramWords, R.id.rltPostcardTypes,
                    R.id.rltPrintedMatterTypes, R.id.rltSpecialServices, R.id.rltMoneyTransferMethods, R.id.rltMoneyPaymentMethods, R.id.rltPostExpressTypes,
                    R.id.rltPostExpressServiceTypes, R.id.rltPostExpressShipmentTypes, R.id.rltAdditionalServices, R.id.rltTodayForNowDestination,
                    R.id.rltButtons };

            List<Integer> currentViewsPositionsInLayout = new ArrayList<Integer>(allViewsPositionsInLayout.length);
            for (int i = 0; i < allViewsPositionsInLayout.length; i++)
                currentViewsPositionsInLayout.add(allViewsPositionsInLayout[i]);

            // The first listed view keeps its existing layout rule; each later one gets a BELOW
            // rule pointing at its predecessor.
            for (int i = 0; i < iResourceIds.length; i++) {
                findViewById(iResourceIds[i]).setVisibility(View.VISIBLE);
                //set below prev view
                if (i > 0)
                    SetBelow(iResourceIds[i], iResourceIds[i - 1]);

                // The argument is an Integer, so List.remove(Object) removes the id itself. With
                // an int it would remove by index.
                currentViewsPositionsInLayout.remove(iResourceIds[i]);
            }
            // Whatever remains in the list was not requested and is hidden.
            Integer[] viewsToHide = currentViewsPositionsInLayout.toArray(new Integer[currentViewsPositionsInLayout.size()]);
            Hide(viewsToHide);
        } catch (Exception ex)
        {
        }
    }

    /**
     * Sets each listed view to GONE; an exception, such as a missing view, stops the loop and only
     * prints a stack trace.
     */
    void Hide(Integer[] iResourceIds)
    {
        try {
            for (int i = 0; i < iResourceIds.length; i++) {
                findViewById(iResourceIds[i]).setVisibility(View.GONE);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Anchors one view below another by adding a BELOW rule to its RelativeLayout parameters.
     * Views whose parameters are of another type throw on the cast, and the error is swallowed.
     */
    void SetBelow(Integer iRelativeResourceId, Integer iBelowResourceId)
    {
        try
        {
            RelativeLayout.LayoutParams relP = (RelativeLayout.LayoutParams) findViewById(iRelativeResourceId).getLayoutParams();
            // addRule replaces any earlier BELOW rule on the same view, so repeated calls with
            // different orders keep only the latest anchor.
            relP.addRule(RelativeLayout.BELOW, iBelowResourceId);
            findViewById(iRelativeResourceId).setLayoutParams(relP);
        } catch (Exception e)
        {
        }
    }

    /**
     * Sets the checked state of each listed RadioButton or CheckBox and skips other view types,
     * such as the EditText that some callers include. Checking a RadioButton in a RadioGroup
     * unchecks its siblings.
     */
    void SetChecked(Integer[] iResourceIds, boolean iCheck)
    {
        try
        {
            for (int i = 0; i < iResourceIds.length; i++)
            {
                if (findViewById(iResourceIds[i]) instanceof RadioButton)
                    ((RadioButton) findViewById(iResourceIds[i])).setChecked(iCheck);
                else if (findViewById(iResourceIds[i]) instanceof CheckBox)
                    ((CheckBox) findViewById(iResourceIds[i])).setChecked(iCheck);
            }
        } catch (Exception e)
        {
        }
    }


    
    /**
     * Handles a result list whose element 1 is the action code, element 2 the status ("-1"
     * connection failure, "0" success, anything else an error result) and element 3 the payload.
     * The action codes match those passed to MyAsyncTask in onCreate. Any exception is swallowed.
     */
    public void UseWebServiceResponse(ArrayList<Object> res)
    {
        try
        {
            //hide progress dialog
            progressDialog.dismiss();

            // Stored before the status check, so it holds the code even when the connection
            // failed.
            webServiceActiveAction = res.get(1).toString();

            //check if we are connected to webservice
            if (res.get(2).equals("-1"))
            {
                //hide progress dialog
                progressDialog.dismiss();

                //error - we are not connected to webservice
                adb.setMessage(rsAlrWebServiceConnection);

                //alert dialog
                adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //do nothing
                    }
                });

                //show alert dialog
                adb.setIcon(android.R.drawable.ic_dialog_alert).show();

                // Connection failures stop here, whatever the action; only the connection alert is
                // shown.
                return;
            }

            // Price actions 11 to 15 show the amount and notes; 21, 22 and 25 fill lookup data.
            switch (webServiceActiveAction)
            {
                // Shipment price from postarinaPosiljkeIn.
                case "11":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        // On success the payload is the price result; Iznos is in hundredths, and
                        // Napomene holds optional note lines.
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }
                        // Only this shipment case appends the informative-prices footer after the
                        // notes.
                        message += adb.getContext().getString(R.string.rsAllPricesAreInfromative);

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        // The dialog is created and shown first because the message TextView
                        // exists only after show.
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        // Makes links in the HTML message respond to taps.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        // On a non-zero status the payload is the error result, and its
                        // PorukaKorisnik text is shown.
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // Telegram price; same handling as case 11 but without the footer line.
                case "12":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // National money price from the PFU request; same layout as case 12.
                case "13":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // International postal order price; notes get the http scheme inserted before a
                // www or testsajt marker.
                case "14":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                //format notes with url, if there is one
                                //in message
                                if (string.contains("www")) {
                                    // Only the first "www" is changed: the text before it is kept,
                                    // the http scheme is inserted, and the rest follows.
                                    // "testsajt" is checked only when "www" is absent.
                                    int i = string.indexOf("www");
                                    message += (string.substring(0, i) + "http://" + string.substring(i)) + "<br>";
                                }
                                else if (string.contains("testsajt")) {
                                    int i = string.indexOf("testsajt");
                                    message += (string.substring(0, i) + "http://" + string.substring(i)) + "<br>";
                                }
                                else {
                                    message += string + "<br>";
                                }
                            }
                        }
                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // Money-transfer price from the WU request; same layout as case 12.
                case "15":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }
                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // Destination list for the spinner; it replaces getZemljaOut, which calculate
                // scans by Oznaka.
                case "21":
                {
                    if (res.get(2).equals("0"))
                    {
                        //get zemlje
                        getZemljaOut = (GetZemljaOut) res.get(3);

                        //set spinner item to application
                        spnDestinationAdapter.clear();
                        // The adapter is attached on every result, so the first list also connects
                        // it to spnDestination.
                        spnDestinationAdapter.addAll(getZemljaOut.Zemlje);
                        spnDestination.setAdapter(spnDestinationAdapter);
                        spnDestinationAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // Mass ranges for the current handling code, built into stopeMase.
                case "22":
                {
                    if (res.get(2).equals("0"))
                    {
                        //get stope mase
                        getStopaMaseOut = (GetStopaMaseOut) res.get(3);

                        stopeMase = rsAlrAllowedMassValues + ": ";
                        for (StopaMase stopaMase: getStopaMaseOut.StopeMase)
                        {
                            // Each range adds a line, e.g. MasaOd 0 and MasaDo 20 give "* 0 - 20
                            // g".
                            stopeMase += "\n* " + stopaMase.MasaOd + " - " + stopaMase.MasaDo + " g";
                        }

                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(stopeMase + (rbtTodayForNow.isChecked() ? "\n\n" + rsAlrTodayForNowAllowedMass : ""))
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // PE box types for the type spinner.
                case "25":
                {
                    //hide progress dialog
                    progressDialog.dismiss();
                    // A failed type request shows no alert; peBoxTipOut stays null, so the next
                    // finger lift on the spinner tries again.
                    if (res.get(2).equals("0"))
                    {
                        //fill Vrste list to use them with PEBox type spinner
                        peBoxTipOut = (PeBoxTipOut) res.get(3);

                        // The spinner list is rebuilt only when types are present; a null Vrste
                        // leaves the previous entries.
                        if (peBoxTipOut.Vrste != null)
                        {
                            //set options to spinner
                            List<String> options = new ArrayList<>();
                            // The prompt goes first and matches no type, so selecting it clears
                            // peBoxTip.
                            options.add(rsLblChooseType);

                            for (PeBoxTip peBoxTip: peBoxTipOut.Vrste) {
                                options.add(peBoxTip.Naziv);
                            }

                            //set options
                            spnPeBoxTypeAdapter.clear();
                            spnPeBoxTypeAdapter.addAll(options);
                            spnPeBoxTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                }

                // Other action codes do nothing beyond dismissing the progress dialog.
                default:
            }
        }
        catch (Exception ex)
        {
            //errors are ignored
        }
    }
}
