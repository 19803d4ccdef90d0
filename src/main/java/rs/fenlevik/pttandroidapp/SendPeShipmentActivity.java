/*
 * Runs the form for ordering a shipment. onCreate binds the views to static fields and wires
 * listeners that show or hide sections. Those listeners also keep txtList, the fields checked on
 * order, in step with the chosen options, and onCreate restores saved preferences or a passed
 * invitation. Requests go out through MyAsyncTask with an action code, and UseWebServiceResponse
 * dispatches on that same code to fill dropdowns, chain the address checks and postage query, and
 * reveal the confirmation page. The confirm button builds a PozivnicaIn, stores it as XML in
 * SharedPreferences and submits it. Static flags carry state from each request to its response.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Timer;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import androidx.appcompat.widget.Toolbar;
import com.google.zxing.integration.android.IntentIntegrator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import android.app.Activity;
import android.content.Context;
import android.util.Xml;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import java.io.StringWriter;
import java.lang.reflect.Field;
import org.xmlpull.v1.XmlSerializer;
import java.text.DecimalFormat;
import android.content.pm.PackageManager;
import android.os.PersistableBundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.zxing.integration.android.IntentResult;

/**
 * Screen for sending a shipment. Holds the shared static state of the screen: views, dialogs,
 * adapters, preference handles, string resources and the flags that track form state.
 */
public class SendPeShipmentActivity extends AppCompatActivity {
    /**
     * All fields here are static and each onCreate reassigns them. Listeners, helper methods and
     * UseWebServiceResponse therefore reach the views and state of the most recently created
     * instance of this screen, not a per-instance copy.
     */
    public static View csvSendShipment;
    /**
     * Only one of these two scroll views is visible at a time. onCreate shows the form and hides
     * the confirmation page, a successful postage response in mass-check mode swaps them, and the
     * cancel button swaps them back.
     */
    public static ScrollView scvSendPeShipment, scvSendPeShipmentConfirmation;
    public static ImageView imgPostLogo;
    /**
     * rbtSelectedShipmentMethod and rbtSelectedDeliveryMethod hold the current choice as the click
     * listeners set it. onCreate seeds them from the button checked in each radio group of the
     * layout, and later code compares their ids instead of asking the groups.
     */
    public static RadioButton rbtPeBox, rbtCourierDelivery, rbtPostDelivery, rbtSelectedShipmentMethod, rbtSelectedDeliveryMethod;
    /**
     * rbtSelectedPaymentMethod is kept the same way by the four payment button listeners. It
     * decides IdNacinPlacanja on confirm and whether an agreement ID is sent.
     */
    public static RadioButton rbtOTKPaymentOrder, rbtSelectedPaymentMethod;
    public static RadioButton rbtTodayForNow, rbtTodayForToday, rbtTodayForTomorrow, rbtTodayForTomorrow12, rbtTodayForTomorrow19;
    /**
     * rbtSelectedPurchaseDocument is null whenever no purchase document is chosen. The purchase
     * amount listener sets it to null when the box is unticked or no invoice method is selected,
     * and both the order check and the confirmation page test it for null before reading its id.
     */
    public static RadioButton rbtReceiverCash, rbtReceiverInvoice, rbtSenderCash, rbtSenderInvoice, rbtSelectedPurchaseDocument;
    public static RadioGroup rbgPaymentMethod;
    public static RelativeLayout rltPersonalDataDescription, rltRcvNumber, rltPurchaseOrderTypes, rltPaymentMethod, rltConfirmationButtons;
    /**
     * Each flag mirrors whether its PAK input is showing. onCreate resets all three to false, so
     * the first click on each PAK button shows the input and the next click hides it.
     */
    public static boolean isSenderPakShown = false, isReceiverPakShown = false, isDeliveryPakShown = false;
    public static Button btnReceiverInfo, btnSenderInfo, btnDateInfo, btnServiceTypesInfo, btnTodayForNowInfo;
    public static Button btnShipmentPurchaseAmountInfo, btnShipmentMassInfo, btnShipmentValueInfo,
            btnAgreementIDInfo;
    public static Button btnDeliveryNumberInfo, btnReceiverNumberInfo, btnSenderNumberInfo;
    public static Button btnReceiverContactInfo;
    public static Button btnOrder;
    public static Button btnSenderPak, btnReceiverPak, btnDeliveryPak;

    // Expanded state of each collapsible section of the form
    public boolean[] llExpanded = {true, true, true, true, true, true, true, true, true, true};

    /**
     * Matches the letters PB, exactly nine digits and the letters RS, thirteen characters in all,
     * for example PB123456789RS. The order check applies the same pattern to the receipt number,
     * only for the PE box method.
     */
    public static final String PB_REGEX = "PB\\d{9}RS";
    /**
     * Accepts any text that has at least one character on each side of an @, for example a@b; it
     * checks nothing more about either part.
     */
    public static final String EMAIL_REGEX = "(.+)@(.+)";
    public static String googleAccount;
    public static TextView lblPaymentPurpose, lblShipmentTime;
    public static EditText txtAgreementID, txtModel, txtReferenceNumber, txtPaymentPurpose, txtShipmentMass, txtShipmentNote,
            txtShipmentAmount, txtRcvNumber, txtShipmentPurchaseAmount, txtShipmentContent;
    public static TextView lblAccount, lblModelReferenceNumber;
    public static EditText txtAccount1, txtAccount2, txtAccount3;
    public static EditText txtPersonalDocIssuer, txtPersonalDocNum;

    /**
     * The city and street fields get dropdown suggestions from the lookup service through
     * actvAdapter. txtReceiverName gets its own adapter, built from saved receiver entries.
     */
    public static AutoCompleteTextView txtReceiverName, txtSenderCity, txtSenderStreet;
    public static AutoCompleteTextView txtDeliveryCity, txtDeliveryStreet, txtReceiverCity, txtReceiverStreet;
    public static EditText txtSenderPak, txtReceiverPak, txtDeliveryPak, txtReceiverPostalCode;
    public static EditText txtSenderNumber, txtSenderApartment, txtSenderContact, txtSenderName;
    public static EditText txtDeliveryNumber, txtDeliveryApartment, txtDeliveryDate, txtDeliveryContact;
    public static EditText txtReceiverNumber, txtReceiverApartment, txtReceiverContact;

    public static Spinner spnPersonalDocType, spnPeBoxType;
    public static ArrayAdapter spnPersonalDocTypeAdapter, spnPeBoxTypeAdapter;
    /**
     * One adapter is shared by all six address fields. Each city or street response clears and
     * refills it and attaches it to activeActv, so a dropdown only ever shows the latest result.
     */
    public static MyAutoCompleteAdapter actvAdapter;
    public static TextView lblConfirmationSenderName, lblConfirmationSenderPak, lblConfirmationSenderCity, lblConfirmationSenderStreet, lblConfirmationSenderNumber, lblConfirmationSenderApartment, lblConfirmationSenderContact;
    public static TextView lblConfirmationReceiverName, lblConfirmationReceiverPak, lblConfirmationReceiverCity, lblConfirmationReceiverStreet, lblConfirmationReceiverNumber, lblConfirmationReceiverApartment, lblConfirmationReceiverContact;
    public static TextView lblConfirmationDeliveryMethod, lblConfirmationDeliveryPak, lblConfirmationDeliveryCity, lblConfirmationDeliveryStreet, lblConfirmationDeliveryNumber, lblConfirmationDeliveryApartment, lblConfirmationDeliveryContact, lblConfirmationDeliveryDate, lblConfirmationOtherServices;
    public static TextView lblConfirmationOtherServicesLabel;
    public static TextView lblConfirmationShipmentAccount, lblConfirmationShipmentModelReferenceNumber, lblConfirmationShipmentMass, lblConfirmationShipmentContent, lblConfirmationShipmentValue;
    public static TextView lblConfirmationShipmentModelReferenceNumberLabel, lblConfirmationShipmentValueLabel;
    public static TextView lblConfirmationPaymentMethod, lblConfirmationShipmentMethod;
    public static TextView lblConfirmationAgreementIDLabel;
    /**
     * The address field whose text started the latest lookup. Responses to actions 3 and 4 fill
     * its dropdown and resolve its id, so it has to be set before the request is sent.
     */
    public static AutoCompleteTextView activeActv;
    /**
     * Set by a dropdown item click. The next debounced text task then resolves the picked name to
     * an id from the last lookup result instead of starting a new lookup, and clears the flag.
     */
    public static boolean actvItemSelected = false;
    public static TextView lblConfirmationEmail;

    public static TextView lblConfirmationShipmentPurchaseAmountLabel, lblConfirmationShipmentPurchaseDocumentLabel;
    public static TextView lblConfirmationShipingFee, lblConfirmationAgreementID;
    public static TextView lblConfirmationShipmentPurchaseDocument;
    public static TextView lblConfirmationShipmentAccountLabel;
    public static TextView lblConfirmationShipmentPurchaseAmount;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * checkPermissions asks, with request code 1, for whichever of these permissions are not yet
     * granted.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            "android.permission.GET_ACCOUNTS",
            "android.permission.READ_CONTACTS"};
    /**
     * The invitation received in the Intent. Responses to actions 24 and 25 read its document type
     * and PE box type to preselect the spinners after populateActivityWithInvitation has run.
     */
    public static Pozivnica pozivnicaFromDatabase;
    public static PeBoxTip peBoxTip;
    /**
     * Null until an action 25 response arrives. While it is null, touching the PE box spinner
     * requests the type list, and the spinner's selection listener leaves peBoxTip unchanged.
     */
    public static PeBoxTipOut peBoxTipOut;
    /**
     * Same role for personal document types: an action 24 response fills it, and it maps the
     * spinner's text back to a VrstaIsprave.
     */
    public static VrstaIspraveOut vrstaIspraveOut;
    public static GetNaseljeOut getNaseljeOut;
    public static GetUlicaOut getUlicaOut;
    /**
     * When true, the next action 25 or 24 response selects the type stored in
     * pozivnicaFromDatabase rather than the one in settings. The response then clears its flag, so
     * later reloads use settings again.
     */
    public static boolean spnPeBoxLoadFromDatabaseInvitation = false;
    public static boolean spnPersonalDocTypeFromDatabaseInvitation = false;


    /**
     * One builder is shared by every alert on the screen. Settings made for one dialog, such as a
     * title, stay on the builder for the next dialog unless that call sets them again.
     */
    public static AlertDialog.Builder adb;
    /**
     * Shown before the slower requests. UseWebServiceResponse dismisses it on a connection failure
     * and for actions 2, 6, 11, 24, 25 and 101. The city and street lookups, actions 3 and 4,
     * neither show nor dismiss it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Set through setCustomEventListener in onCreate. The OK button of the success alert for
     * action 2 invokes it to close the screen.
     */
    public static FinishActivityListener finishActivityListener;


    /**
     * Starts at the permission request code 1 and becomes 0 once checkPermissions finds every
     * required permission granted.
     */
    public static int checkPermission = REQUEST_CODE_ASK_PERMISSIONS;
    /**
     * The step of the address check chain driven by action 6 responses. 0 expects the sender
     * result, 1 expects the receiver result with a delivery check still to follow, and 2 expects
     * the last result before the postage request. Edits to house numbers, apartments or address
     * texts set it back to 0, and so does any failed check.
     */
    public static int addressChecked;
    /**
     * Counts the programmatic city and street updates after a PAK lookup. The action 101 response
     * sets it to 0, each of the next two address text changes raises it by one and returns without
     * a lookup, and at 2 lookups run again.
     */
    public static int addressViaPak;

    /**
     * The rs strings are localized texts cached from resources in onCreate, after the locale is
     * applied. Listeners and response handlers format their messages from them in the chosen
     * language.
     */
    public static String rsAlrApplicationError, rsAlrSaveShipmentId,rsAlrConfirmationShipmentId;
    public static String rsLblModelRefereceNumber, rsLblPaymentPurpose, rsLblAccount,rsLblChooseType;
    public static String rsAlrNumberInfo;
    /**
     * True only while populateActivityWithInvitation fills the form. During that time the address
     * text watchers return at once, so restored city and street names start no lookups and keep
     * their stored ids.
     */
    public static boolean isDatabaseInvitation;
    /**
     * Built on confirm when the value checkbox is ticked, from vrstaIsprave and the two personal
     * document fields.
     */
    public static LicnaIsprava licnaIsprava;
    /**
     * The chosen personal document type. While it is null and the value checkbox is ticked, the
     * order button stops with an alert.
     */
    public static VrstaIsprave vrstaIsprave;
    public static String rsSenderInfo, rsServiceTypesInfo, rsAlrTodayForNowInfo,
            rsAlrReceiverContactInfo, rsAlrAgreementIDInfo;

    public static String rsAlrShipmentMassInfo, rsAlrShipmentValueInfo,rsInvitationID;
    public static String rsAlrWebServiceConnection;
    /**
     * Decided at the sender step of the address chain. It is true when courier delivery with a
     * different address is chosen, telling the last step that its result belongs to the delivery
     * address and not the receiver.
     */
    public static boolean checkDeliveryPak = false;
    public static String rsChkReturnee, rsChkDeliveryInPerson, rsHintKilogram;

    /**
     * Set after a saved receiver entry fills the receiver fields. The debounced tasks caused by
     * that fill skip lookups, and the task for the receiver street field clears the flag, so the
     * saved ids stay in place.
     */
    public static boolean receiverEntryLoaded = false;

    public static RadioButton rbtOTKPostalOrder, rbtOTKPostnetOrder;


    /**
     * chkValueShipement gates the purchase amount and personal document sections.
     * chkSMSConfirmation decides whether the sender contact is required, and
     * chkDifferentDeliveryAddress decides whether the delivery fields are shown and required.
     */
    public static CheckBox chkReturnee, chkPurchaseAmount, chkValueShipement, chkDeliveryInPerson, chkSMSConfirmation, chkEmailConfirmation, chkDifferentDeliveryAddress;
    /**
     * checkPurchaseAmountMode is true while a postage request checks a PE box purchase amount. A
     * successful answer sets purchaseAmountOK and clicks the order button again, and any edit of
     * the purchase amount sets purchaseAmountOK back to false.
     */
    public static boolean checkPurchaseAmountMode = false, purchaseAmountOK = false;
    /**
     * checkMassMode is true while the final postage request of the address chain is pending. A
     * successful answer sets massOK and shows the confirmation page, and editing the mass sets
     * massOK back to false.
     */
    public static boolean checkMassMode = false, massOK = false;

    /**
     * The action code of the last web service response. The debounced address task also reads it
     * to tell whether the last result held cities (3) or streets (4) when it matches a picked
     * dropdown item.
     */
    public static String webServiceActiveAction;

    /**
     * Ids are kept as strings, with "" meaning not yet resolved. The order button and the address
     * chain check for "" before parsing. On confirm, Integer.parseInt of an empty id throws into
     * the catch that shows the wrong-address alert.
     */
    public static String senderCityId = "";
    public static String deliveryCityId = "";
    public static String receiverCityId = "";
    public static String senderStreetId = "";
    public static String deliveryStreetId = "";
    public static String receiverStreetId = "";
    /**
     * Confirmation texts, built as "PAK: " followed by the value returned by the address check.
     */
    public static String senderPak = "";
    public static String receiverPak = "";
    public static String deliveryPak = "";
    /**
     * Postal numbers from the address check with one trailing space appended. The confirmation
     * page prefixes them to the city name, for example "12345 " followed by the city text.
     */
    public static String senderPostNumber, receiverPostNumber, deliveryPostNumber;
    /**
     * Records which party a PAK request belongs to, "sender", "receiver" or "delivery", so the
     * action 101 response knows which city and street fields to fill.
     */
    public static String personAddress = "";


    /**
     * Both refer to the preference file "PTTMobAppSettings". editor writes the receiver history
     * and saved invitations and is committed right after each change.
     */
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;

    /**
     * Shared debounce timer for all six address fields. Each change cancels it and creates a new
     * one, so a pending lookup for one field is dropped when any of the six changes within the
     * second.
     */
    public static Timer timer;


    /**
     * Builds the form in one pass. It applies the saved language, resets shared static state,
     * binds views, attaches watchers and listeners, replays saved choices through performClick and
     * finally loads an invitation if one was passed. Any exception skips the rest of the setup and
     * shows the generic application error alert.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // The saved language is applied to the base context's resources before setContentView,
            // so the layout and every string read below come out in that language.
            settings = getSharedPreferences("PTTMobAppSettings", MODE_PRIVATE);
            String languageToLoad = settings.getString("language", "");
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_send_pe_shipment);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);


            // DATABASE INVITATION
            isDatabaseInvitation=false;
            spnPeBoxLoadFromDatabaseInvitation=false;
            spnPersonalDocTypeFromDatabaseInvitation=false;
            // DATABASE INVITATION
            addressViaPak = 2;
            isSenderPakShown = isReceiverPakShown = isDeliveryPakShown = false;
            // Clearing the cached lists makes the PE box and document type spinners fetch their
            // types again on first touch.
            peBoxTipOut = null;
            vrstaIspraveOut = null;

            adb = new AlertDialog.Builder(this);

            rsChkDeliveryInPerson = getResources().getString(R.string.rsChkDeliveryInPerson);
            rsChkReturnee = getResources().getString(R.string.rsChkReturnee);
            rsAlrReceiverContactInfo = getResources().getString(R.string.rsAlrReceiverContactInfo);
            rsAlrAgreementIDInfo = getResources().getString(R.string.rsAlrAgreementIDInfo);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);
            rsAlrNumberInfo = getResources().getString(R.string.rsAlrNumberInfo);
            rsAlrTodayForNowInfo = getResources().getString(R.string.rsAlrTodayForNowInfo);
            rsAlrShipmentMassInfo = getResources().getString(R.string.rsAlrShipmentMassInfo);
            rsAlrShipmentValueInfo = getResources().getString(R.string.rsAlrShipmentValueInfo);
            rsAlrConfirmationShipmentId = getResources().getString(R.string.rsAlrConfirmationShipmentId);
            rsAlrSaveShipmentId = getResources().getString(R.string.rsAlrSaveShipmentId);
            rsHintKilogram = getResources().getString(R.string.rsHintKilogram);
            this.rsLblPaymentPurpose = getResources().getString(R.string.rsLblPaymentPurpose);
            this.rsLblAccount = getResources().getString(R.string.rsLblAccount);
            this.rsLblModelRefereceNumber = getResources().getString(R.string.rsLblModelRefereceNumber);
            rsServiceTypesInfo = getResources().getString(R.string.rsServiceTypesInfo);
            rsSenderInfo = getResources().getString(R.string.rsSenderInfo);
            rsInvitationID = getResources().getString(R.string.rsInvitationID);
            this.rsLblChooseType = getResources().getString(R.string.rsLblChooseType);

            // The editor is created once here and reused for the receiver history on order; the
            // invitation saver makes its own.
            settings = getSharedPreferences("PTTMobAppSettings", MODE_PRIVATE);
            editor = settings.edit();

            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Created before any watcher is attached, because the first text change cancels it and
            // replaces it.
            timer = new Timer();

            csvSendShipment = findViewById(R.id.csvSendPeShipment);

            // The form starts visible, and the confirmation page and its buttons start hidden;
            // only a successful final postage check reveals them.
            scvSendPeShipment = findViewById(R.id.scvSendPeShipment);
            scvSendPeShipment.setVisibility(View.VISIBLE);

            scvSendPeShipmentConfirmation = findViewById(R.id.scvSendPeShipmentConfirmation);
            scvSendPeShipmentConfirmation.setVisibility(View.GONE);

            rltConfirmationButtons = findViewById(R.id.rltConfirmationButtons);
            rltConfirmationButtons.setVisibility(View.GONE);

            lblShipmentTime = findViewById(R.id.lblShipmentTime);

            btnSenderNumberInfo = findViewById(R.id.btnSenderNumberInfo);
            btnReceiverNumberInfo = findViewById(R.id.btnReceiverNumberInfo);
            btnDeliveryNumberInfo = findViewById(R.id.btnDeliveryNumberInfo);
            // The delivery number info button stays hidden until a different delivery address is
            // shown.
            btnDeliveryNumberInfo.setVisibility(View.GONE);
            chkDifferentDeliveryAddress = findViewById(R.id.chkDifferentDeliveryAddress);

            chkValueShipement = findViewById(R.id.chkValueShipment);
            chkPurchaseAmount = findViewById(R.id.chkPurchaseAmount);
            chkDeliveryInPerson = findViewById(R.id.chkDeliveryInPerson);
            chkReturnee = findViewById(R.id.chkReturnee);

            chkSMSConfirmation = findViewById(R.id.chkSMSConfirmation);

            txtSenderName = findViewById(R.id.txtSenderName);
            // Names are forced to upper case and cut at 70 characters; the house number fields
            // below are cut at 9.
            txtSenderName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(70)});
            txtSenderCity = findViewById(R.id.txtSenderCity);
            txtSenderCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtSenderStreet = findViewById(R.id.txtSenderStreet);
            txtSenderStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtSenderNumber = findViewById(R.id.txtSenderNumber);
            txtSenderNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
            txtSenderApartment = findViewById(R.id.txtSenderApartment);
            txtSenderContact = findViewById(R.id.txtSenderContact);
            txtSenderPak = findViewById(R.id.txtSenderPak);
            txtReceiverPak = findViewById(R.id.txtReceiverPak);
            txtDeliveryPak = findViewById(R.id.txtDeliveryPak);
            // Prefills the sender from the saved profile, including the city and street ids, so no
            // lookup is needed. These setText calls happen before the lookup watchers are attached
            // below, so they start no lookups.
            if (settings.getBoolean("automaticFillIn", false)) {
                txtSenderName.setText(settings.getString("name", ""));
                txtSenderCity.setText(settings.getString("city", ""));
                senderCityId = settings.getString("cityId", "");
                txtSenderStreet.setText(settings.getString("street", ""));
                senderStreetId = settings.getString("streetId", "");
                txtSenderNumber.setText(settings.getString("number", ""));
                txtSenderApartment.setText(settings.getString("apartment", ""));
                txtSenderContact.setText(settings.getString("contact", ""));
            }

            txtReceiverName = findViewById(R.id.txtReceiverName);
            txtReceiverName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(70)});
            txtReceiverCity = findViewById(R.id.txtReceiverCity);
            txtReceiverCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtReceiverStreet = findViewById(R.id.txtReceiverStreet);
            txtReceiverStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtReceiverNumber = findViewById(R.id.txtReceiverNumber);
            txtReceiverNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
            txtReceiverApartment = findViewById(R.id.txtReceiverApartment);
            txtReceiverContact = findViewById(R.id.txtReceiverContact);
            txtReceiverPostalCode = findViewById(R.id.txtReceiverPostalCode);
            // The PE box type spinner stays hidden until the PE box method is chosen.
            spnPeBoxType = findViewById(R.id.spnPeBoxType);
            spnPeBoxType.setVisibility(View.GONE);

            btnTodayForNowInfo = findViewById(R.id.btnTodayForNowInfo);
            btnTodayForNowInfo.setVisibility(View.GONE);

            btnReceiverContactInfo = findViewById(R.id.btnReceiverContactInfo);
            btnReceiverContactInfo.setVisibility(View.GONE);

            rbtCourierDelivery = findViewById(R.id.rbtCourierDelivery);
            // Courier delivery starts styled as the selected option, bold, underlined and in the
            // dark color, while post delivery is shown in white. The two delivery listeners swap
            // these styles.
            rbtCourierDelivery.setTextColor(Color.parseColor("#243645"));
            rbtCourierDelivery.setTypeface(null, Typeface.BOLD);
            rbtCourierDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            rbtPostDelivery = findViewById(R.id.rbtPostDelivery);
            rbtPostDelivery.setTextColor(Color.parseColor("#FFFFFF"));

            RadioGroup deliveryMethodRadioGroup = findViewById(R.id.rbgDeliveryMethod);
            // getCheckedRadioButtonId gives -1 when nothing in the group is checked, and
            // findViewById then returns null.
            int selectedDeliveryMethod = deliveryMethodRadioGroup.getCheckedRadioButtonId();
            rbtSelectedDeliveryMethod = findViewById(selectedDeliveryMethod);

            txtDeliveryCity = findViewById(R.id.txtDeliveryCity);
            txtDeliveryCity.setVisibility(View.GONE);
            txtDeliveryCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtDeliveryStreet = findViewById(R.id.txtDeliveryStreet);
            txtDeliveryStreet.setVisibility(View.GONE);
            txtDeliveryStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtDeliveryNumber = findViewById(R.id.txtDeliveryNumber);
            txtDeliveryNumber.setVisibility(View.GONE);
            txtDeliveryNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
            txtDeliveryApartment = findViewById(R.id.txtDeliveryApartment);
            txtDeliveryApartment.setVisibility(View.GONE);
            txtDeliveryContact = findViewById(R.id.txtDeliveryContact);
            txtDeliveryContact.setVisibility(View.GONE);

            txtDeliveryDate = findViewById(R.id.txtDeliveryDate);

            rbgPaymentMethod = findViewById(R.id.rbgPaymentMethod);

            RadioGroup shipmentMethodRadioGroup = findViewById(R.id.rbgShipmentMethod);
            int selectedShipmentMethod = shipmentMethodRadioGroup.getCheckedRadioButtonId();
            rbtSelectedShipmentMethod = findViewById(selectedShipmentMethod);

            rbtOTKPaymentOrder = findViewById(R.id.rbtOTKPaymentOrder);
            rbtOTKPostalOrder = findViewById(R.id.rbtOTKPostalOrder);
            rbtOTKPostnetOrder = findViewById(R.id.rbtOTKPostnetOrder);

            txtShipmentMass = findViewById(R.id.txtShipmentMass);
            txtShipmentMass.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
            btnShipmentMassInfo = findViewById(R.id.btnShipmentMassInfo);
            txtShipmentContent = findViewById(R.id.txtShipmentContent);
            txtShipmentContent.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(200)});
            txtShipmentAmount = findViewById(R.id.txtShipmentAmount);
            // The value and purchase amount fields start hidden with their info buttons; the value
            // and purchase amount checkboxes reveal them.
            txtShipmentAmount.setVisibility(View.GONE);
            txtShipmentAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            btnShipmentValueInfo = findViewById(R.id.btnShipmentValueInfo);
            btnShipmentValueInfo.setVisibility(View.GONE);
            txtShipmentPurchaseAmount = findViewById(R.id.txtPurchaseAmount);
            txtShipmentPurchaseAmount.setVisibility(View.GONE);
            txtShipmentPurchaseAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            btnShipmentPurchaseAmountInfo = findViewById(R.id.btnShipmentPurchaseAmountInfo);
            btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
            rltPaymentMethod = findViewById(R.id.rltPaymentMethod);
            rltRcvNumber = findViewById(R.id.rltRcvNumber);
            rltPersonalDataDescription = findViewById(R.id.rltPersonalDataDescription);

            // Cut at 13 characters, the length of a receipt number in the PB_REGEX form: two
            // letters, nine digits and two letters.
            txtRcvNumber = findViewById(R.id.txtRcvNumber);
            txtRcvNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(13)});

            rltPurchaseOrderTypes = findViewById(R.id.rltPurchaseOrderTypes);
            // The purchase document choices stay hidden until the purchase amount checkbox is
            // ticked.
            rltPurchaseOrderTypes.setVisibility(View.GONE);

            RadioGroup purchaseOrderTypeRadioGroup = findViewById(R.id.rbgPurchaseOrderTypes);
            int selectedPurchaseOrderType = purchaseOrderTypeRadioGroup.getCheckedRadioButtonId();
            // Seeds the purchase document from the layout; the purchase amount listener later sets
            // it or clears it to null.
            rbtSelectedPurchaseDocument = findViewById(selectedPurchaseOrderType);

            // PAYMENT PURPOSE
            lblPaymentPurpose=findViewById(R.id.lblPaymentPurpose);
            // The payment order fields start hidden. They appear only when the payment order
            // document is chosen, or when an invoice method forces that document.
            lblPaymentPurpose.setVisibility(View.GONE);
            txtPaymentPurpose=findViewById(R.id.txtPaymentPurpose);
            txtPaymentPurpose.setVisibility(View.GONE);
            lblAccount=findViewById(R.id.lblAccount);
            lblAccount.setVisibility(View.GONE);
            txtAccount1=findViewById(R.id.txtAccount1);
            txtAccount1.setVisibility(View.GONE);
            txtAccount2=findViewById(R.id.txtAccount2);
            txtAccount2.setVisibility(View.GONE);
            txtAccount3=findViewById(R.id.txtAccount3);
            txtAccount3.setVisibility(View.GONE);
            lblModelReferenceNumber=findViewById(R.id.lblModelReferenceNumber);
            lblModelReferenceNumber.setVisibility(View.GONE);
            txtModel=findViewById(R.id.txtModel);
            txtModel.setVisibility(View.GONE);
            txtReferenceNumber=findViewById(R.id.txtReferenceNumber);
            txtReferenceNumber.setVisibility(View.GONE);
            // PAYMENT PURPOSE



            RadioGroup paymentMethodRadioGroup = findViewById(R.id.rbgPaymentMethod);
            int selectedPaymentMethod = paymentMethodRadioGroup.getCheckedRadioButtonId();
            rbtSelectedPaymentMethod = findViewById(selectedPaymentMethod);

            txtAgreementID = findViewById(R.id.txtAgreementID);
            // The agreement ID and its info button appear only for the two invoice payment
            // methods.
            txtAgreementID.setVisibility(View.GONE);
            btnAgreementIDInfo = findViewById(R.id.btnAgreementIDInfo);
            btnAgreementIDInfo.setVisibility(View.GONE);

            // Confirmation layout
            lblConfirmationSenderName = findViewById(R.id.lblConfirmationSenderName);
            lblConfirmationSenderCity = findViewById(R.id.lblConfirmationSenderCity);
            lblConfirmationSenderStreet = findViewById(R.id.lblConfirmationSenderStreet);
            lblConfirmationSenderPak = findViewById(R.id.lblConfirmationSenderPak);
            lblConfirmationSenderNumber = findViewById(R.id.lblConfirmationSenderNumber);
            lblConfirmationSenderApartment = findViewById(R.id.lblConfirmationSenderApartment);
            lblConfirmationSenderContact = findViewById(R.id.lblConfirmationSenderContact);
            lblConfirmationReceiverName = findViewById(R.id.lblConfirmationReceiverName);
            lblConfirmationReceiverCity = findViewById(R.id.lblConfirmationReceiverCity);
            lblConfirmationReceiverStreet = findViewById(R.id.lblConfirmationReceiverStreet);
            lblConfirmationReceiverPak = findViewById(R.id.lblConfirmationReceiverPak);
            lblConfirmationReceiverNumber = findViewById(R.id.lblConfirmationReceiverNumber);
            lblConfirmationReceiverApartment = findViewById(R.id.lblConfirmationReceiverApartment);
            lblConfirmationReceiverContact = findViewById(R.id.lblConfirmationReceiverContact);
            lblConfirmationDeliveryMethod = findViewById(R.id.lblConfirmationDeliveryMethod);
            lblConfirmationDeliveryCity = findViewById(R.id.lblConfirmationDeliveryCity);
            lblConfirmationDeliveryStreet = findViewById(R.id.lblConfirmationDeliveryStreet);
            lblConfirmationDeliveryPak = findViewById(R.id.lblConfirmationDeliveryPak);
            lblConfirmationDeliveryNumber = findViewById(R.id.lblConfirmationDeliveryNumber);
            lblConfirmationDeliveryApartment = findViewById(R.id.lblConfirmationDeliveryApartment);
            lblConfirmationDeliveryContact = findViewById(R.id.lblConfirmationDeliveryContact);
            lblConfirmationDeliveryDate = findViewById(R.id.lblConfirmationDeliveryDate);
            lblConfirmationShipmentMethod = findViewById(R.id.lblConfirmationShipmentMethod);
            lblConfirmationShipmentMass = findViewById(R.id.lblConfirmationShipmentMass);
            lblConfirmationShipmentContent = findViewById(R.id.lblConfirmationShipmentContent);
            lblConfirmationOtherServicesLabel = findViewById(R.id.lblConfirmationOtherServicesLabel);
            lblConfirmationOtherServices = findViewById(R.id.lblConfirmationOtherServices);
            lblConfirmationShipmentValueLabel = findViewById(R.id.lblConfirmationShipmentValueLabel);
            lblConfirmationShipmentValue = findViewById(R.id.lblConfirmationShipmentValue);
            lblConfirmationShipmentPurchaseAmountLabel = findViewById(R.id.lblConfirmationShipmentPurchaseAmountLabel);
            lblConfirmationShipmentPurchaseAmount = findViewById(R.id.lblConfirmationShipmentPurchaseAmount);
            lblConfirmationShipmentPurchaseDocumentLabel = findViewById(R.id.lblConfirmationShipmentPurchaseDocumentLabel);
            // The purchase document and account rows of the confirmation page start hidden; the
            // final address step shows them as the chosen options require.
            lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.GONE);
            lblConfirmationShipmentPurchaseDocument = findViewById(R.id.lblConfirmationShipmentPurchaseDocument);
            lblConfirmationShipmentAccountLabel = findViewById(R.id.lblConfirmationShipmentAccountLabel);
            lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
            lblConfirmationShipmentAccount = findViewById(R.id.lblConfirmationShipmentAccount);
            lblConfirmationShipmentModelReferenceNumberLabel = findViewById(R.id.lblConfirmationShipmentModelReferenceNumberLabel);
            lblConfirmationShipmentModelReferenceNumber = findViewById(R.id.lblConfirmationShipmentModelReferenceNumber);
            lblConfirmationPaymentMethod = findViewById(R.id.lblConfirmationPaymentMethod);
            lblConfirmationShipingFee = findViewById(R.id.lblConfirmationShipingFee);
            lblConfirmationEmail = findViewById(R.id.lblConfirmationEmail);
            lblConfirmationAgreementIDLabel = findViewById(R.id.lblConfirmationAgreementIDLabel);
            lblConfirmationAgreementID = findViewById(R.id.lblConfirmationAgreementID);

            // Info buttons
            btnServiceTypesInfo = findViewById(R.id.btnServiceTypesInfo);
            btnSenderInfo = findViewById(R.id.btnSenderInfo);
            btnReceiverInfo = findViewById(R.id.btnReceiverInfo);
            btnDateInfo = findViewById(R.id.btnDateInfo);

            // Pak buttons
            btnSenderPak = findViewById(R.id.btnSenderPak);
            btnReceiverPak = findViewById(R.id.btnReceiverPak);
            btnDeliveryPak = findViewById(R.id.btnDeliveryPak);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Applies only when the manufacturer string contains either of the two listed names
            // and the language is "sr". The three amount fields then accept only digits and a dot
            // through a replaced key listener, and the decimal filters set above still apply.
            if ((manufacturer.toLowerCase().contains("samsung") || manufacturer.toLowerCase().contains("lge")) && settings.getString("language", "").equals("sr")) {
                txtShipmentMass.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtShipmentAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtShipmentPurchaseAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }

            // Must run after the payment fields are bound above, since it writes the saved account
            // parts and payment purpose into them.
            this.setAccountFromSetting();

            // Disable soft keyboard open when click in text
            txtDeliveryDate.setFocusable(false);

            // The current time is taken once, when the screen is created, in HH:mm form such as
            // 14:05. It is sent unchanged as VremePreuzimanja on confirm.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentTime = sdf.format(Calendar.getInstance().getTime());
            lblShipmentTime.setText(currentTime);

            findViewById(R.id.txtConfirmationContact).setFocusable(false);

            // Autocomplete textview
            ArrayList<String> actvItems = new ArrayList<String>();

            // The shared address adapter starts empty; lookup responses fill it.
            actvAdapter = new MyAutoCompleteAdapter(this,
                    android.R.layout.simple_dropdown_item_1line, actvItems);
            // Each of the six city and street fields gets the same three listeners. Which party
            // and which kind a field is comes from its resource name, not from the variable that
            // holds it.
            for (final AutoCompleteTextView actv : new AutoCompleteTextView[]{txtSenderCity, txtSenderStreet, txtReceiverCity, txtReceiverStreet, txtDeliveryCity, txtDeliveryStreet}) {
                // The lowercased resource name of the view, ending for example in
                // id/txtsendercity. Every later branch tests it for the substrings city, street,
                // sender, receiver and delivery, so renaming a view id changes which branch runs.
                final String actvId = actv.getResources().getResourceName(actv.getId()).toLowerCase();
                // Suggestions may show after one typed character, but the lookups below start only
                // from two.
                actv.setThreshold(1);
                actv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        try {
                            // DATABASE INVITATION
                            if(isDatabaseInvitation)
                                return;
                            // DATABASE INVITATION

                            if (addressViaPak < 2) {
                                // After a PAK response sets addressViaPak to 0, the city and
                                // street setText calls land here. The first raises it to 1 and the
                                // second to 2, and each returns before any lookup, so the ids from
                                // the PAK response are kept.
                                addressViaPak++;
                                return;
                            }

                        // Debounce: each change cancels every pending task on the shared timer and
                        // schedules a new one a second later. Typing four letters quickly
                        // therefore runs one task, for the final text, instead of four.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    // Any address change invalidates an address check in progress,
                                    // so the chain restarts from the sender on the next order.
                                    addressChecked = 0;
                                    String word = editable.toString();
                                    // While a saved receiver entry is being applied, lookups are
                                    // skipped entirely.
                                    if (!receiverEntryLoaded) {
                                        // Dobavljanje podataka o naseljima i ulicama
                                        if (!actvItemSelected) {
                                            // Recorded before the request so that the response
                                            // fills and resolves the field that was typed in.
                                            activeActv = actv;
                                            // One letter, such as B, starts nothing; from two
                                            // letters, such as BE, a lookup is sent.
                                            if (word.length() >= 2) {
                                                if (actvId.contains("city")) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                        }
                                                    });

                                                    // Clears this party's city id because the text no
                                                    // longer matches a resolved city. The response sets
                                                    // the id again only if one returned name equals the
                                                    // text, ignoring case.
                                                    if (actvId.contains("sender"))
                                                        senderCityId = "";
                                                    else if (actvId.contains("receiver"))
                                                        receiverCityId = "";
                                                    else if (actvId.contains("delivery"))
                                                        deliveryCityId = "";

                                                    // Sends action 3 with the typed text as the name to
                                                    // search; the sort and count values are passed as
                                                    // given.
                                                    GetNaseljeIn getNaseljeIn = new GetNaseljeIn();
                                                    getNaseljeIn.setNaziv(word);
                                                    getNaseljeIn.setNacinSortiranja(1);
                                                    getNaseljeIn.setBrojSlogova(0);
                                                    new MyAsyncTask().execute("SendPeShipment", "3", getNaseljeIn);

                                                } else if (actvId.contains("street")) {
                                                    // A street lookup needs the resolved city id of the
                                                    // same party. Without it, the else branch sends the
                                                    // user back to that party's city field.
                                                    if ((actvId.contains("sender") && !senderCityId.equals("")) || (actvId.contains("receiver") && !receiverCityId.equals("")) || (actvId.contains("delivery") && !deliveryCityId.equals(""))) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        });

                                                        // The street id is cleared for the same reason as
                                                        // the city id above.
                                                        if (actvId.contains("sender"))
                                                            senderStreetId = "";
                                                        else if (actvId.contains("receiver"))
                                                            receiverStreetId = "";
                                                        else if (actvId.contains("delivery"))
                                                            deliveryStreetId = "";

                                                        GetUlicaIn getUlicaIn = new GetUlicaIn();
                                                        // The check above ensures the chosen party's city id
                                                        // is not empty before it is parsed.
                                                        getUlicaIn.setIdNaselje(Integer.parseInt(actvId.contains("sender") ? senderCityId : actvId.contains("receiver") ? receiverCityId : deliveryCityId));
                                                        getUlicaIn.setNaziv(word);
                                                        getUlicaIn.setNacinSortiranja(1);
                                                        getUlicaIn.setBrojSlogova(0);
                                                        new MyAsyncTask().execute("SendPeShipment", "4", getUlicaIn);
                                                    } else {
                                                        // The focus change and alert are posted to the UI
                                                        // thread because this task runs on the timer's own
                                                        // thread. The alert names the missing field by the
                                                        // city field's hint.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (actvId.contains("sender"))
                                                                    txtSenderCity.requestFocus();
                                                                else if (actvId.contains("receiver"))
                                                                    txtReceiverCity.requestFocus();
                                                                else if (actvId.contains("delivery"))
                                                                    txtDeliveryCity.requestFocus();

                                                                adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrRequredFieldLabel) + " " + ((actvId.contains("sender") ? txtSenderCity : actvId.contains("receiver") ? txtReceiverCity : txtDeliveryCity).getHint())).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                    }
                                                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        } else {
                                            // Provera da li je postoji tacno naselje ili ulica
                                            switch (webServiceActiveAction) {
                                                // A dropdown item was picked. The last response's
                                                // action code says whether the adapter held cities
                                                // (3) or streets (4), and the picked text is matched
                                                // against that result, ignoring case, to set the id
                                                // of the field's party.
                                                case "3": // Naselja
                                                    if (actvId.contains("city")) {
                                                        Log.v("Milan - chosen city", getNaseljeOut.Naselja.get(0).Naziv);
                                                        for (Naselje naselje : getNaseljeOut.Naselja) {
                                                            if (naselje.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                                                if (actvId.contains("sender"))
                                                                    senderCityId = Integer.toString(naselje.Id);
                                                                if (actvId.contains("receiver"))
                                                                    receiverCityId = Integer.toString(naselje.Id);
                                                                if (actvId.contains("delivery"))
                                                                    deliveryCityId = Integer.toString(naselje.Id);
                                                            }
                                                        }
                                                    }
                                                    break;
                                                case "4": // Ulice
                                                    if (actvId.contains("street")) {
                                                        for (Ulica ulica : getUlicaOut.Ulice) {
                                                            if (ulica.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                                                if (actvId.contains("sender"))
                                                                    senderStreetId = Integer.toString(ulica.Id);
                                                                if (actvId.contains("receiver"))
                                                                    receiverStreetId = Integer.toString(ulica.Id);
                                                                if (actvId.contains("delivery"))
                                                                    deliveryStreetId = Integer.toString(ulica.Id);
                                                            }
                                                        }
                                                    }
                                                    break;
                                            }

                                            // Cleared so that the next typed change starts lookups
                                            // again.
                                            actvItemSelected = false;
                                        }
                                    } else {
                                        // The saved-entry flag ends with the receiver street's
                                        // task. That field is the last address field a saved entry
                                        // fills, and the shared timer keeps only the latest task.
                                        if (actvId.contains("receiverstreet")) {
                                            receiverEntryLoaded = false;
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }, 1000);
                        } catch (Exception ex) {
                        }
                    }
                });
                // Marks the next text change as coming from a picked suggestion.
                actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        actvItemSelected = true;
                    }
                });
                // On the key release of Enter, focus moves from a city field to its street field
                // and from a street field to its number field. Returning true stops further
                // handling of the key event.
                actv.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                                if (txtSenderCity.hasFocus()) {
                                    txtSenderStreet.requestFocus();
                                } else if (txtSenderStreet.hasFocus()) {
                                    txtSenderNumber.requestFocus();
                                    return true;
                                } else if (txtReceiverCity.hasFocus()) {
                                    txtReceiverStreet.requestFocus();
                                    return true;
                                } else if (txtReceiverStreet.hasFocus()) {
                                    txtReceiverNumber.requestFocus();
                                    return true;
                                } else if (txtDeliveryCity.hasFocus()) {
                                    txtDeliveryStreet.requestFocus();
                                    return true;
                                }else if (txtDeliveryStreet.hasFocus()) {
                                    txtDeliveryNumber.requestFocus();
                                    return true;
                                }
                            }
                        } catch (Exception ex) {
                        }

                        return false;
                    }
                });
            }

            // Dobavljanje podataka o adresi pri unosu pak broja
            txtSenderPak.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // When the PAK field reaches exactly six characters, for example on the sixth
                    // digit, action 101 is sent for the sender address. A seventh character sends
                    // nothing, and deleting back to six characters sends again.
                    if (editable.length() == 6) {
                        AdresaIzPakaIn adresaIzPakaIn = new AdresaIzPakaIn();
                        adresaIzPakaIn.Pak = txtSenderPak.getText().toString();
                        personAddress = "sender";
                        new MyAsyncTask().execute("SendPeShipment", "101", adresaIzPakaIn);
                    }
                }
            });

            txtReceiverPak.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Same as the sender PAK field, tagged "receiver" so the response fills the
                    // receiver city and street.
                    if (editable.length() == 6) {
                        AdresaIzPakaIn adresaIzPakaIn = new AdresaIzPakaIn();
                        adresaIzPakaIn.Pak = txtReceiverPak.getText().toString();
                        personAddress = "receiver";
                        new MyAsyncTask().execute("SendPeShipment", "101", adresaIzPakaIn);
                    }
                }
            });

            txtDeliveryPak.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Same again, tagged "delivery" so the response fills the delivery city and
                    // street.
                    if (editable.length() == 6) {
                        AdresaIzPakaIn adresaIzPakaIn = new AdresaIzPakaIn();
                        adresaIzPakaIn.Pak = txtDeliveryPak.getText().toString();
                        personAddress = "delivery";
                        new MyAsyncTask().execute("SendPeShipment", "101", adresaIzPakaIn);
                    }
                }
            });

            // ENTER KEY MOVES TO THE NEXT PAYMENT FIELD
            EditText etKeyEnterNavigator[] = {txtPaymentPurpose,txtAccount1,txtAccount2,txtAccount3,txtModel};
            // Walks the payment order fields in this order: purpose, first, second and third
            // account part, model, then reference number. Focus moves on the release of Enter.
            for (final EditText etKeyEnterNavigatorField :etKeyEnterNavigator ) {
                etKeyEnterNavigatorField.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                                if (txtPaymentPurpose.hasFocus()) {
                                    txtAccount1.requestFocus();
                                    return true;
                                } else if (txtAccount1.hasFocus()) {
                                    txtAccount2.requestFocus();
                                    return true;
                                } else if (txtAccount2.hasFocus()) {
                                    txtAccount3.requestFocus();
                                    return true;
                                } else if (txtAccount3.hasFocus()) {
                                    txtModel.requestFocus();
                                    return true;
                                }else if (txtModel.hasFocus()) {
                                    txtReferenceNumber.requestFocus();
                                    return true;
                                }
                            }
                        } catch (Exception ex) {
                        }

                        return false;
                    }
                });
            }
            // ENTER KEY MOVES TO THE NEXT PAYMENT FIELD


            // Set auto complete for receiver
            ArrayList<String> items = new ArrayList<String>();
            // Saved receivers live under the keys r1Name, r2Name and so on, read in order until
            // the first missing key. Each value has the form
            // name$city$cityId$street$streetId$number$apartment$contact, and only the text before
            // the first $ is offered as a suggestion.
            String entryValue = "";
            int entryNumber = 1;
            do {
                entryValue = settings.getString("r" + entryNumber + "Name", null);
                if (entryValue != null) {
                    items.add(entryValue.substring(0, entryValue.indexOf('$')));
                    entryNumber++;
                }
            } while (entryValue != null);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, items);
            txtReceiverName.setAdapter(adapter);
            txtReceiverName.setThreshold(1);
            // On picking a suggestion, the first five saved entries are searched for a name equal
            // to the text, ignoring case, and the match is peeled apart at each $. For
            // NAME1$CITY$12$STREET$34$5$2$0612345678 the city text is CITY, city id 12, street
            // STREET, street id 34, number 5, apartment 2, and the rest is the contact.
            txtReceiverName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    for (int i = 1; i < 6; i++) {
                        String entryValue = settings.getString("r" + i + "Name", null);
                        if (entryValue != null && entryValue.substring(0, entryValue.indexOf('$')).equalsIgnoreCase(txtReceiverName.getText().toString())) {
                            txtReceiverName.setText(entryValue.substring(0, entryValue.indexOf('$')));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            txtReceiverCity.setText(entryValue.substring(0, entryValue.indexOf('$')));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            receiverCityId = entryValue.substring(0, entryValue.indexOf('$'));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            txtReceiverStreet.setText(entryValue.substring(0, entryValue.indexOf('$')));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            receiverStreetId = entryValue.substring(0, entryValue.indexOf('$'));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            txtReceiverNumber.setText(entryValue.substring(0, entryValue.indexOf('$')));
                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            txtReceiverApartment.setText(entryValue.substring(0, entryValue.indexOf('$')));

                            entryValue = entryValue.substring(entryValue.indexOf('$') + 1, entryValue.length());
                            txtReceiverContact.setText(entryValue);

                            // Set after the fields are filled, so the debounced tasks from these
                            // setText calls keep the saved city and street ids instead of starting
                            // lookups.
                            receiverEntryLoaded = true;
                            txtReceiverName.dismissDropDown();
                        }
                    }
                }
            });

            ((Button) findViewById(R.id.btnScanBarCode)).setOnClickListener(new View.OnClickListener() {
                // Starts the barcode scanner; its result arrives in onActivityResult and fills the
                // receipt number.
                public void onClick(View v) {
                    IntentIntegrator integrator = new IntentIntegrator(SendPeShipmentActivity.this);
                    integrator.initiateScan();
                }
            });

            // Editing any house number or apartment invalidates an address check in progress, so
            // the next order restarts the chain from the sender.
            for (EditText addressEditText : new EditText[]{txtSenderNumber, txtSenderApartment, txtReceiverNumber, txtReceiverApartment, txtDeliveryNumber, txtDeliveryApartment}) {
                addressEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        addressChecked = 0;
                    }
                });
            }

            // The nine expand buttons and nine section layouts are paired by list position, which
            // is also the index into llExpanded.
            final ArrayList<Button> btnList = new ArrayList<>(Arrays.asList((Button) findViewById(R.id.btnExpandServiceTypesData), (Button) findViewById(R.id.btnExpandSenderData), (Button) findViewById(R.id.btnExpandReceiverData), (Button) findViewById(R.id.btnExpandRcvNumberData), (Button) findViewById(R.id.btnExpandDeliveryData), (Button) findViewById(R.id.btnExpandPaymentMethodData), (Button) findViewById(R.id.btnExpandOtherServicesData), (Button) findViewById(R.id.btnExpandShipmentData), (Button) findViewById(R.id.btnExpandPersonalData)));
            final ArrayList<RelativeLayout> lltList = new ArrayList<>(Arrays.asList((RelativeLayout) findViewById(R.id.rltServiceTypesData), (RelativeLayout) findViewById(R.id.rltSenderData), (RelativeLayout) findViewById(R.id.rltReceiverData), (RelativeLayout) findViewById(R.id.rltRcvNumberData), (RelativeLayout) findViewById(R.id.rltDeliveryData), (RelativeLayout) findViewById(R.id.rltPaymentMethodData), (RelativeLayout) findViewById(R.id.rltOtherServicesData), (RelativeLayout) findViewById(R.id.rltShipmentData), (RelativeLayout) findViewById(R.id.rltPersonalData)));
            for (Button btn : btnList) {
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The button's position finds its section and its slot in llExpanded;
                        // ExpandCollapseView returns the new expanded state, which is stored back.
                        final View vllt = lltList.get(btnList.indexOf(btn));
                        llExpanded[btnList.indexOf(btn)] = ExpandCollapseView(vllt, llExpanded[btnList.indexOf(btn)], btn);
                    }
                });
            }

            txtPersonalDocNum = findViewById(R.id.txtPersonalDocNum);
            // The document number and issuer are upper case, cut at 100 and 200 characters.
            txtPersonalDocNum.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(100)});
            txtPersonalDocIssuer = findViewById(R.id.txtPersonalDocIssuer);
            txtPersonalDocIssuer.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(200)});

            // Prefilled from the saved profile only when automatic fill is on.
            if (settings.getBoolean("automaticFillIn", false)) {
                txtPersonalDocNum.setText(settings.getString("personalDocNum", ""));
                txtPersonalDocIssuer.setText(settings.getString("personalDocIssuer", ""));
            }
            // txtList holds the fields checked on order, in this order, and the first one that
            // fails is reported. The listeners below add a field when its section becomes required
            // and remove it when the section is hidden, mostly guarded by contains so a field
            // appears once.
            final ArrayList<EditText> txtList = new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtRcvNumber, txtPersonalDocNum, txtPersonalDocIssuer, txtShipmentContent, txtShipmentMass));
            // Courier delivery shows the different-address checkbox and swaps the selected
            // styling. When that box is already ticked, it also shows the delivery fields and
            // requires delivery city, street and number.
            rbtCourierDelivery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedDeliveryMethod = findViewById(rbtCourierDelivery.getId());
                    chkDifferentDeliveryAddress.setVisibility(View.VISIBLE);
                    rbtCourierDelivery.setTextColor(Color.parseColor("#243645"));
                    rbtCourierDelivery.setTypeface(null, Typeface.BOLD);
                    rbtCourierDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    rbtPostDelivery.setTextColor(Color.parseColor("#FFFFFF"));
                    rbtPostDelivery.setTypeface(null, Typeface.NORMAL);
                    rbtPostDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                    if (chkDifferentDeliveryAddress.isChecked()) {
                        btnDeliveryPak.setVisibility(View.VISIBLE);
                        txtDeliveryCity.setVisibility(View.VISIBLE);
                        txtDeliveryStreet.setVisibility(View.VISIBLE);
                        txtDeliveryNumber.setVisibility(View.VISIBLE);
                        txtDeliveryApartment.setVisibility(View.VISIBLE);
                        btnDeliveryNumberInfo.setVisibility(View.VISIBLE);
                        txtDeliveryContact.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtDeliveryCity))
                            txtList.add(txtDeliveryCity);
                        if (!txtList.contains(txtDeliveryStreet))
                            txtList.add(txtDeliveryStreet);
                        if (!txtList.contains(txtDeliveryNumber))
                            txtList.add(txtDeliveryNumber);
                    }
                }
            });
            // Post delivery hides the different-address checkbox. If the box was ticked, it also
            // hides the delivery fields and drops them from the required list; the box itself
            // stays ticked.
            rbtPostDelivery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedDeliveryMethod = findViewById(rbtPostDelivery.getId());
                    chkDifferentDeliveryAddress.setVisibility(View.GONE);
                    rbtCourierDelivery.setTextColor(Color.parseColor("#FFFFFF"));
                    rbtCourierDelivery.setTypeface(null, Typeface.NORMAL);
                    rbtCourierDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    rbtPostDelivery.setTextColor(Color.parseColor("#243645"));
                    rbtPostDelivery.setTypeface(null, Typeface.BOLD);
                    rbtPostDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    if (chkDifferentDeliveryAddress.isChecked()) {
                        btnDeliveryPak.setVisibility(View.GONE);
                        txtDeliveryPak.setVisibility(View.GONE);
                        txtDeliveryCity.setVisibility(View.GONE);
                        txtDeliveryStreet.setVisibility(View.GONE);
                        txtDeliveryNumber.setVisibility(View.GONE);
                        txtDeliveryApartment.setVisibility(View.GONE);
                        btnDeliveryNumberInfo.setVisibility(View.GONE);
                        txtDeliveryContact.setVisibility(View.GONE);

                        if (txtList.contains(txtDeliveryCity))
                            txtList.remove(txtDeliveryCity);
                        if (txtList.contains(txtDeliveryStreet))
                            txtList.remove(txtDeliveryStreet);
                        if (txtList.contains(txtDeliveryNumber))
                            txtList.remove(txtDeliveryNumber);
                    }
                }
            });
            // The checkbox shows or hides the delivery address fields and adds or removes delivery
            // city, street and number in txtList. Ticking it also moves focus to the delivery
            // city.
            chkDifferentDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!chkDifferentDeliveryAddress.isChecked()) {
                        btnDeliveryPak.setVisibility(View.GONE);
                        txtDeliveryCity.setVisibility(View.GONE);
                        txtDeliveryCity.clearFocus();
                        txtDeliveryStreet.setVisibility(View.GONE);
                        txtDeliveryNumber.setVisibility(View.GONE);
                        txtDeliveryApartment.setVisibility(View.GONE);
                        btnDeliveryNumberInfo.setVisibility(View.GONE);
                        txtDeliveryContact.setVisibility(View.GONE);
                        if (txtList.contains(txtDeliveryCity))
                            txtList.remove(txtDeliveryCity);
                        if (txtList.contains(txtDeliveryStreet))
                            txtList.remove(txtDeliveryStreet);
                        if (txtList.contains(txtDeliveryNumber))
                            txtList.remove(txtDeliveryNumber);
                    } else {
                        btnDeliveryPak.setVisibility(View.VISIBLE);
                        txtDeliveryCity.setVisibility(View.VISIBLE);
                        txtDeliveryCity.requestFocus();
                        txtDeliveryStreet.setVisibility(View.VISIBLE);
                        txtDeliveryNumber.setVisibility(View.VISIBLE);
                        txtDeliveryApartment.setVisibility(View.VISIBLE);
                        btnDeliveryNumberInfo.setVisibility(View.VISIBLE);
                        txtDeliveryContact.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtDeliveryCity))
                            txtList.add(txtDeliveryCity);
                        if (!txtList.contains(txtDeliveryStreet))
                            txtList.add(txtDeliveryStreet);
                        if (!txtList.contains(txtDeliveryNumber))
                            txtList.add(txtDeliveryNumber);
                    }
                }
            });

            // Each shipment method listener records itself as selected and decides whether the
            // receiver contact is required. It also sets which info buttons and delivery options
            // show, and which receiver layouts apply. This one keeps post delivery available and
            // leaves both the postal-code-only and PE box layouts.
            rbtTodayForTomorrow19 = findViewById(R.id.rbtTodayForTomorrow19);
            rbtTodayForTomorrow19.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedShipmentMethod = findViewById(rbtTodayForTomorrow19.getId());
                    txtList.remove(txtReceiverContact);
                    btnReceiverContactInfo.setVisibility(View.GONE);
                    btnTodayForNowInfo.setVisibility(View.GONE);
                    chkDeliveryInPerson.setVisibility(View.VISIBLE);
                    rbtPostDelivery.setVisibility(View.VISIBLE);
                    unhandleReceiverTodayTomorrow();
                    unhandleReceiverPeBox();
                }
            });

            // For this method post delivery is hidden and courier delivery is clicked, so its
            // styling and delivery fields update as if the user had chosen it.
            rbtTodayForToday = findViewById(R.id.rbtTodayForToday);
            rbtTodayForToday.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedShipmentMethod = findViewById(rbtTodayForToday.getId());
                    txtList.remove(txtReceiverContact);
                    btnReceiverContactInfo.setVisibility(View.GONE);
                    btnTodayForNowInfo.setVisibility(View.GONE);
                    chkDeliveryInPerson.setVisibility(View.VISIBLE);
                    rbtPostDelivery.setVisibility(View.GONE);
                    rbtCourierDelivery.performClick();
                    unhandleReceiverTodayTomorrow();
                    unhandleReceiverPeBox();
                }
            });

            // Handled like the previous method, and also shows its own info button.
            rbtTodayForNow = findViewById(R.id.rbtTodayForNow);
            rbtTodayForNow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedShipmentMethod = findViewById(rbtTodayForNow.getId());
                    txtList.remove(txtReceiverContact);
                    btnTodayForNowInfo.setVisibility(View.VISIBLE);
                    btnReceiverContactInfo.setVisibility(View.GONE);
                    chkDeliveryInPerson.setVisibility(View.VISIBLE);
                    rbtPostDelivery.setVisibility(View.GONE);
                    rbtCourierDelivery.performClick();
                    unhandleReceiverTodayTomorrow();
                    unhandleReceiverPeBox();
                }
            });

            // The only method that requires the receiver contact. The receiver address is replaced
            // by a postal code field, and delivery in person is hidden.
            rbtTodayForTomorrow = findViewById(R.id.rbtTodayForTomorrow);
            rbtTodayForTomorrow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedShipmentMethod = findViewById(rbtTodayForTomorrow.getId());
                    if (!txtList.contains(txtReceiverContact))
                        txtList.add(txtReceiverContact);
                    btnTodayForNowInfo.setVisibility(View.GONE);
                    btnReceiverContactInfo.setVisibility(View.VISIBLE);
                    chkDeliveryInPerson.setVisibility(View.GONE);
                    rbtPostDelivery.setVisibility(View.VISIBLE);
                    handleReceiverTodayTomorrow();
                    unhandleReceiverPeBox();
                }
            });

            // PE box keeps the receiver address and selects courier delivery. It turns on the PE
            // box layout, which fixes the payment to sender cash.
            rbtPeBox = findViewById(R.id.rbtPeBox);
            rbtPeBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedShipmentMethod = findViewById(rbtPeBox.getId());
                    txtList.remove(txtReceiverContact);
                    btnReceiverContactInfo.setVisibility(View.GONE);
                    btnTodayForNowInfo.setVisibility(View.GONE);
                    chkDeliveryInPerson.setVisibility(View.VISIBLE);
                    rbtPostDelivery.setVisibility(View.VISIBLE);
                    rbtCourierDelivery.performClick();
                    unhandleReceiverTodayTomorrow();
                    handleReceiverPeBox();
                }
            });

            // The spinner starts with the single choose-type placeholder; an action 25 response
            // replaces it with the placeholder followed by the type names.
            List<String> list = new ArrayList<String>();
            list.add(getResources().getString(R.string.rsLblChooseType));
            spnPeBoxTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, list);
            spnPeBoxType.setAdapter(spnPeBoxTypeAdapter);
            spnPeBoxType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Maps the selected text back to a PeBoxTip by name. The placeholder, or any
                    // text that matches nothing, leaves peBoxTip null, which blocks a PE box
                    // order.
                    if (peBoxTipOut != null) {
                        boolean found = false;
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        for (PeBoxTip vbt : peBoxTipOut.Vrste) {
                            if (vbt.Naziv == selectedItem) {
                                peBoxTip = vbt;
                                found = true;
                            }
                        }
                        if (!found)
                            peBoxTip = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    peBoxTip = null;
                }
            });
            // On finger release, the type list is requested if it is not loaded yet. Returning
            // false lets the spinner open anyway, showing the placeholder until the response
            // refills it.
            spnPeBoxType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (peBoxTipOut == null) {
                            progressDialog.show();
                            new MyAsyncTask().execute("SendPeShipment", "25", "");
                        }
                    }
                    return false;
                }
            });

            // Initiate radio buttons
            rbtSenderCash = findViewById(R.id.rbtSenderCash);
            rbtSenderInvoice = findViewById(R.id.rbtSenderInvoice);
            rbtReceiverCash = findViewById(R.id.rbtReceiverCash);
            rbtReceiverInvoice = findViewById(R.id.rbtReceiverInvoice);

            // Initialize spinner with personal documents types
            spnPersonalDocType = findViewById(R.id.spnPersonalDocType);
            List<String> listPersonalDocType = new ArrayList<String>();

            // With automatic fill and a saved type, the spinner shows the saved type name and
            // vrstaIsprave is rebuilt from the saved id and name. An order can then pass the
            // document type check without loading the list; without automatic fill the list holds
            // only the placeholder.
            if (settings.getBoolean("automaticFillIn", false)) {
                if (!settings.getString("personalDocType", "").isEmpty()) {
                    listPersonalDocType.add(settings.getString("personalDocType", ""));
                    vrstaIsprave = new VrstaIsprave();
                    vrstaIsprave.Id = settings.getInt("personalDocTypeId", -1);
                    vrstaIsprave.Naziv = settings.getString("personalDocType", "");
                }
            } else
                listPersonalDocType.add(getResources().getString(R.string.rsLblChooseType));

            spnPersonalDocTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, listPersonalDocType);
            spnPersonalDocType.setAdapter(spnPersonalDocTypeAdapter);

            spnPersonalDocType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The list is requested only while the adapter holds a single item, the
                        // placeholder or the saved type. After an action 24 response it holds
                        // more, so later touches do not reload it. VrstaPosla is sent as given.
                        if (spnPersonalDocTypeAdapter.getCount() == 1) {
                            progressDialog.show();
                            VrstaIspraveIn vrstaIspraveIn = new VrstaIspraveIn();
                            vrstaIspraveIn.VrstaPosla = 16;
                            new MyAsyncTask().execute("SendPeShipment", "24", vrstaIspraveIn);
                        }

                    }
                    return false;
                }
            });

            spnPersonalDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Maps the selected text back to a VrstaIsprave by name; the placeholder
                    // matches none and sets vrstaIsprave to null.
                    if (vrstaIspraveOut != null) {
                        boolean found = false;
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        for (VrstaIsprave vrstaIsprave1 : vrstaIspraveOut.Vrste) {
                            if (vrstaIsprave1.Naziv == selectedItem) {
                                vrstaIsprave = vrstaIsprave1;
                                found = true;
                            }
                        }
                        if (!found)
                            vrstaIsprave = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    vrstaIsprave = null;
                }
            });

            // Sender cash needs no agreement ID. It offers the purchase amount with all three
            // purchase documents, and offers SMS confirmation.
            rbtSenderCash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtSenderCash);
                    txtAgreementID.setVisibility(View.GONE);
                    btnAgreementIDInfo.setVisibility(View.GONE);
                    chkPurchaseAmount.setVisibility(View.VISIBLE);

                    // If the purchase amount was already ticked, its section is shown again and
                    // the amount is required again.
                    if (chkPurchaseAmount.isChecked()) {
                        txtShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                        btnShipmentPurchaseAmountInfo.setVisibility(View.VISIBLE);
                        rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtShipmentPurchaseAmount))
                            txtList.add(txtShipmentPurchaseAmount);
                    }

                    rbtOTKPostalOrder.setVisibility(View.VISIBLE);
                    rbtOTKPostnetOrder.setVisibility(View.VISIBLE);
                    chkSMSConfirmation.setVisibility(View.VISIBLE);

                    // Clears focus from the main text fields after the payment method changes.
                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            // Sender invoice shows and focuses the agreement ID. The ID is filled from settings
            // when automatic fill is on and the profile is marked as a legal entity. Postal and
            // postnet order documents are hidden, leaving only the payment order.
            rbtSenderInvoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtSenderInvoice);
                    txtAgreementID.requestFocus();
                    txtAgreementID.setVisibility(View.VISIBLE);
                    btnAgreementIDInfo.setVisibility(View.VISIBLE);

                    if (settings.getBoolean("automaticFillIn", false)) {
                        if (settings.getBoolean("legalEntity", false))
                            txtAgreementID.setText(settings.getString("agreementID", ""));
                    }


                    btnAgreementIDInfo.setVisibility(View.VISIBLE);
                    chkPurchaseAmount.setVisibility(View.VISIBLE);

                    if (chkPurchaseAmount.isChecked()) {
                        txtShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                        btnShipmentPurchaseAmountInfo.setVisibility(View.VISIBLE);
                        rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtShipmentPurchaseAmount))
                            txtList.add(txtShipmentPurchaseAmount);
                    }

                    rbtOTKPostalOrder.setVisibility(View.GONE);
                    rbtOTKPostnetOrder.setVisibility(View.GONE);
                    chkSMSConfirmation.setVisibility(View.VISIBLE);

                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            // Receiver cash offers all purchase documents but hides SMS confirmation and unticks
            // it.
            rbtReceiverCash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtReceiverCash);
                    txtAgreementID.setVisibility(View.GONE);
                    btnAgreementIDInfo.setVisibility(View.GONE);
                    chkPurchaseAmount.setVisibility(View.VISIBLE);

                    if (chkPurchaseAmount.isChecked()) {
                        txtShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                        btnShipmentPurchaseAmountInfo.setVisibility(View.VISIBLE);
                        rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtShipmentPurchaseAmount))
                            txtList.add(txtShipmentPurchaseAmount);
                    }

                    rbtOTKPostalOrder.setVisibility(View.VISIBLE);
                    rbtOTKPostnetOrder.setVisibility(View.VISIBLE);
                    chkSMSConfirmation.setVisibility(View.GONE);
                    chkSMSConfirmation.setChecked(false);

                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            // Receiver invoice shows the agreement ID empty and focused, and does not offer the
            // purchase amount. Its field, info button and document choices are hidden, and it
            // leaves the required list.
            rbtReceiverInvoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtReceiverInvoice);
                    txtAgreementID.requestFocus();
                    txtAgreementID.setVisibility(View.VISIBLE);
                    // The agreement ID is emptied each time receiver invoice is chosen, while
                    // sender invoice may refill it from settings.
                    txtAgreementID.setText("");
                    btnAgreementIDInfo.setVisibility(View.VISIBLE);
                    chkPurchaseAmount.setVisibility(View.GONE);
                    txtShipmentPurchaseAmount.setVisibility(View.GONE);
                    btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
                    rltPurchaseOrderTypes.setVisibility(View.GONE);

                    if (txtList.contains(txtShipmentPurchaseAmount))
                        txtList.remove(txtShipmentPurchaseAmount);

                    rbtOTKPostalOrder.setVisibility(View.VISIBLE);
                    rbtOTKPostnetOrder.setVisibility(View.VISIBLE);
                    chkSMSConfirmation.setVisibility(View.GONE);
                    chkSMSConfirmation.setChecked(false);

                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            // Replays the saved payment method with performClick, so the same visibility and
            // required-field changes run as for a user click.
            if (settings.getBoolean("automaticFillIn", false)) {
                String savedPaymentMethod = settings.getString("selectedPaymentMethod", "");
                if (savedPaymentMethod.equals("senderCash")) {
                    rbtSenderCash.performClick();
                } else if (savedPaymentMethod.equals("senderInvoice")) {
                    rbtSenderInvoice.performClick();
                } else if (savedPaymentMethod.equals("receiverCash")) {
                    rbtReceiverCash.performClick();
                } else if (savedPaymentMethod.equals("receiverInvoice")) {
                    rbtReceiverInvoice.performClick();
                }
            }

            // setChecked restores only the checked state of these boxes; it does not run their
            // click listeners.
            if (settings.getBoolean("automaticFillIn", false)) {
                boolean deliveryInPersonChecked = settings.getBoolean("deliveryInPerson", false);
                chkDeliveryInPerson.setChecked(deliveryInPersonChecked);
                boolean returnee = settings.getBoolean("returnee", false);
                chkReturnee.setChecked(returnee);
                boolean smsConfirmation = settings.getBoolean("smsConfirmation", false);
                chkSMSConfirmation.setChecked(smsConfirmation);
            }

            // Unticking the value box hides the amount, hides and unticks the purchase amount,
            // makes its box unclickable, hides the personal data description and clears the
            // amount. Ticking it reverses this and requests the document type list with action 24.
            chkValueShipement.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!chkValueShipement.isChecked()) {
                        txtShipmentAmount.setVisibility(View.GONE);
                        txtShipmentAmount.clearFocus();
                        btnShipmentValueInfo.setVisibility(View.GONE);
                        // The purchase amount box can be toggled only while the value box is
                        // ticked; onCreate also starts it unclickable.
                        chkPurchaseAmount.setClickable(false);
                        chkPurchaseAmount.setChecked(false);
                        txtShipmentPurchaseAmount.setVisibility(View.GONE);
                        btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
                        rltPurchaseOrderTypes.setVisibility(View.GONE);
                        if (txtList.contains(txtShipmentAmount))
                            txtList.remove(txtShipmentAmount);
                        rltPersonalDataDescription.setVisibility(View.GONE);
                        // The value text is cleared, so ticking again starts from an empty field.
                        txtShipmentAmount.setText("");
                    } else {
                        txtShipmentAmount.setVisibility(View.VISIBLE);
                        txtShipmentAmount.requestFocus();
                        btnShipmentValueInfo.setVisibility(View.VISIBLE);
                        if (chkPurchaseAmount.isChecked()) {
                            rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        }
                        chkPurchaseAmount.setClickable(true);
                        if (!txtList.contains(txtShipmentAmount))
                            txtList.add(txtShipmentAmount);
                        rltPersonalDataDescription.setVisibility(View.VISIBLE);

                        // Sent without showing the progress dialog; the action 24 response
                        // dismisses it anyway.
                        VrstaIspraveIn vrstaIspraveIn = new VrstaIspraveIn();
                        vrstaIspraveIn.VrstaPosla = 16;
                        new MyAsyncTask().execute("SendPeShipment", "24", vrstaIspraveIn);
                    }
                }
            });

            // Unticking removes the purchase amount, clears the purchase document choice, and
            // hides the payment order fields and drops them from the required list. Ticking shows
            // and requires the amount and then picks a document as below.
            chkPurchaseAmount.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!chkPurchaseAmount.isChecked()) {
                        txtShipmentPurchaseAmount.setVisibility(View.GONE);
                        txtShipmentPurchaseAmount.clearFocus();
                        btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
                        rltPurchaseOrderTypes.setVisibility(View.GONE);
                        if (txtList.contains(txtShipmentPurchaseAmount))
                            txtList.remove(txtShipmentPurchaseAmount);
                        RadioGroup purchaseOrderTypeRadioGroup = findViewById(R.id.rbgPurchaseOrderTypes);
                        purchaseOrderTypeRadioGroup.clearCheck();
                        rbtSelectedPurchaseDocument=null;
                        lblPaymentPurpose.setVisibility(View.GONE);
                        txtPaymentPurpose.setVisibility(View.GONE);
                        lblAccount.setVisibility(View.GONE);
                        txtAccount1.setVisibility(View.GONE);
                        txtAccount2.setVisibility(View.GONE);
                        txtAccount3.setVisibility(View.GONE);
                        lblModelReferenceNumber.setVisibility(View.GONE);
                        txtModel.setVisibility(View.GONE);
                        txtReferenceNumber.setVisibility(View.GONE);
                        if (txtList.contains(txtPaymentPurpose))
                            txtList.remove(txtPaymentPurpose);
                        if (txtList.contains(txtAccount1))
                            txtList.remove(txtAccount1);
                        if (txtList.contains(txtAccount2))
                            txtList.remove(txtAccount2);
                        if (txtList.contains(txtAccount3))
                            txtList.remove(txtAccount3);
                        if (txtList.contains(txtReferenceNumber))
                            txtList.remove(txtReferenceNumber);
                        // The purchase amount text is cleared, so ticking again starts from an
                        // empty field.
                        txtShipmentPurchaseAmount.setText("");
                    } else {
                        txtShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                        txtShipmentPurchaseAmount.requestFocus();
                        btnShipmentPurchaseAmountInfo.setVisibility(View.VISIBLE);
                        rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtShipmentPurchaseAmount))
                            txtList.add(txtShipmentPurchaseAmount);
                        // With either invoice method the payment order document is forced, and its
                        // purpose and three account parts become required. Otherwise no document
                        // is selected, and the order button asks for one.
                        if (rbtSenderInvoice.isChecked() || rbtReceiverInvoice.isChecked()) {
                            rbtOTKPaymentOrder.setChecked(true);
                            rbtSelectedPurchaseDocument = findViewById(R.id.rbtOTKPaymentOrder);
                            lblPaymentPurpose.setVisibility(View.VISIBLE);
                            txtPaymentPurpose.setVisibility(View.VISIBLE);
                            lblAccount.setVisibility(View.VISIBLE);
                            txtAccount1.setVisibility(View.VISIBLE);
                            txtAccount2.setVisibility(View.VISIBLE);
                            txtAccount3.setVisibility(View.VISIBLE);
                            lblModelReferenceNumber.setVisibility(View.VISIBLE);
                            txtModel.setVisibility(View.VISIBLE);
                            txtReferenceNumber.setVisibility(View.VISIBLE);

                            if (!txtList.contains(txtPaymentPurpose))
                                txtList.add(txtPaymentPurpose);
                            if (!txtList.contains(txtAccount1))
                                txtList.add(txtAccount1);
                            if (!txtList.contains(txtAccount2))
                                txtList.add(txtAccount2);
                            if (!txtList.contains(txtAccount3))
                                txtList.add(txtAccount3);

                        }else{
                            RadioGroup purchaseOrderTypeRadioGroup = findViewById(R.id.rbgPurchaseOrderTypes);
                            purchaseOrderTypeRadioGroup.clearCheck();
                            rbtSelectedPurchaseDocument=null;
                            lblPaymentPurpose.setVisibility(View.GONE);
                            txtPaymentPurpose.setVisibility(View.GONE);
                            lblAccount.setVisibility(View.GONE);
                            txtAccount1.setVisibility(View.GONE);
                            txtAccount2.setVisibility(View.GONE);
                            txtAccount3.setVisibility(View.GONE);
                            lblModelReferenceNumber.setVisibility(View.GONE);
                            txtModel.setVisibility(View.GONE);
                            txtReferenceNumber.setVisibility(View.GONE);

                            if (txtList.contains(txtPaymentPurpose))
                                txtList.remove(txtPaymentPurpose);
                            if (txtList.contains(txtAccount1))
                                txtList.remove(txtAccount1);
                            if (txtList.contains(txtAccount2))
                                txtList.remove(txtAccount2);
                            if (txtList.contains(txtAccount3))
                                txtList.remove(txtAccount3);

                        }

                        // The saved purchase document type is clicked after the defaults above, so
                        // it overrides them.
                        if (settings.getBoolean("automaticFillIn", false)) {
                            String selectedPurchaseOrderType = settings.getString("selectedPurchaseOrderType", "");
                            if (selectedPurchaseOrderType.equals("postOrder")) {
                                rbtOTKPostalOrder.performClick();
                            } else if (selectedPurchaseOrderType.equals("postNetOrder")) {
                                rbtOTKPostnetOrder.performClick();
                            } else if (selectedPurchaseOrderType.equals("nalog")) {
                                rbtOTKPaymentOrder.performClick();
                            }
                        }
                    }
                }
            });

            // The purchase amount cannot be toggled until the value box is ticked.
            chkPurchaseAmount.setClickable(false);

            // These final locals refer to the same views as the static fields of the same names
            // and shadow them for the rest of onCreate.
            final RadioButton rbtOTKPaymentOrder = findViewById(R.id.rbtOTKPaymentOrder);
            // Payment order shows every payment field but requires only the purpose and the three
            // account parts; the model and reference number stay optional.
            rbtOTKPaymentOrder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPurchaseDocument = findViewById(R.id.rbtOTKPaymentOrder);
                    lblPaymentPurpose.setVisibility(View.VISIBLE);
                    txtPaymentPurpose.setVisibility(View.VISIBLE);
                    lblAccount.setVisibility(View.VISIBLE);
                    txtAccount1.setVisibility(View.VISIBLE);
                    txtAccount2.setVisibility(View.VISIBLE);
                    txtAccount3.setVisibility(View.VISIBLE);
                    lblModelReferenceNumber.setVisibility(View.VISIBLE);
                    txtModel.setVisibility(View.VISIBLE);
                    txtReferenceNumber.setVisibility(View.VISIBLE);

                    if (!txtList.contains(txtPaymentPurpose))
                        txtList.add(txtPaymentPurpose);
                    if (!txtList.contains(txtAccount1))
                        txtList.add(txtAccount1);
                    if (!txtList.contains(txtAccount2))
                        txtList.add(txtAccount2);
                    if (!txtList.contains(txtAccount3))
                        txtList.add(txtAccount3);
                }
            });

            // Postal order hides the payment order fields and drops them from the required list.
            final RadioButton rbtOTKPostalOrder = findViewById(R.id.rbtOTKPostalOrder);
            rbtOTKPostalOrder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPurchaseDocument = findViewById(R.id.rbtOTKPostalOrder);
                    lblPaymentPurpose.setVisibility(View.GONE);
                    txtPaymentPurpose.setVisibility(View.GONE);
                    lblAccount.setVisibility(View.GONE);
                    txtAccount1.setVisibility(View.GONE);
                    txtAccount2.setVisibility(View.GONE);
                    txtAccount3.setVisibility(View.GONE);
                    lblModelReferenceNumber.setVisibility(View.GONE);
                    txtModel.setVisibility(View.GONE);
                    txtReferenceNumber.setVisibility(View.GONE);
                    if (txtList.contains(txtPaymentPurpose))
                            txtList.remove(txtPaymentPurpose);
                        if (txtList.contains(txtAccount1))
                            txtList.remove(txtAccount1);
                        if (txtList.contains(txtAccount2))
                            txtList.remove(txtAccount2);
                        if (txtList.contains(txtAccount3))
                            txtList.remove(txtAccount3);
                }
            });

            // Postnet order does the same as postal order.
            final RadioButton rbtOTKPostnetOrder = findViewById(R.id.rbtOTKPostnetOrder);
            rbtOTKPostnetOrder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPurchaseDocument = findViewById(R.id.rbtOTKPostnetOrder);
                    lblPaymentPurpose.setVisibility(View.GONE);
                    txtPaymentPurpose.setVisibility(View.GONE);
                    lblAccount.setVisibility(View.GONE);
                    txtAccount1.setVisibility(View.GONE);
                    txtAccount2.setVisibility(View.GONE);
                    txtAccount3.setVisibility(View.GONE);
                    lblModelReferenceNumber.setVisibility(View.GONE);
                    txtModel.setVisibility(View.GONE);
                    txtReferenceNumber.setVisibility(View.GONE);
                    if (txtList.contains(txtPaymentPurpose))
                        txtList.remove(txtPaymentPurpose);
                    if (txtList.contains(txtAccount1))
                        txtList.remove(txtAccount1);
                    if (txtList.contains(txtAccount2))
                        txtList.remove(txtAccount2);
                    if (txtList.contains(txtAccount3))
                        txtList.remove(txtAccount3);

                }
            });

            // The sender contact is required only while SMS confirmation is ticked, and the order
            // check then demands that it start with 06.
            chkSMSConfirmation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkSMSConfirmation.isChecked())
                        txtList.add(txtSenderContact);
                    else
                        txtList.remove(txtSenderContact);
                }
            });

            // Each info button only shows its message through the shared builder.
            btnSenderNumberInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrNumberInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnReceiverNumberInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrNumberInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnTodayForNowInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrTodayForNowInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            // The receiver contact info carries a link, so the message is parsed as HTML, with the
            // legacy mode flag from API level 24 on. Link clicks are enabled on the message view
            // after show, because the dialog's message view is looked up only once it is showing.
            btnReceiverContactInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        AlertDialog dialog = new AlertDialog.Builder(SendPeShipmentActivity.this)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setMessage(Html.fromHtml(rsAlrReceiverContactInfo + " <a href=\"http://www.postexpress.rs\">www.postexpress.rs</a>", Html.FROM_HTML_MODE_LEGACY))
                                .create();
                        dialog.show();

                        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(SendPeShipmentActivity.this)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setMessage(Html.fromHtml(rsAlrReceiverContactInfo + " <a href=\"http://www.postexpress.rs\">www.postexpress.rs</a>"))
                                .create();
                        dialog.show();

                        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            });

            btnDeliveryNumberInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrNumberInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnShipmentMassInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrShipmentMassInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnShipmentValueInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrShipmentValueInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnShipmentPurchaseAmountInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrShipmentValueInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnAgreementIDInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrAgreementIDInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            // Opens an external web page in the browser.
            btnServiceTypesInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.posta.rs/cir/stanovnistvo/usluga.aspx?usluga=postanske-usluge/ekspres-usluge-srbija/post-ekspres-post-express"));
                    SendPeShipmentActivity.this.startActivity(browserIntent);
                }
            });

            btnSenderInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSenderInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnReceiverInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSenderInfo).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnDateInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(getString(R.string.strPEDate)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            btnOrder = findViewById(R.id.btnOrder);

            // Any edit of the purchase amount invalidates an earlier postage check of it, so the
            // next PE box order checks it again.
            txtShipmentPurchaseAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    purchaseAmountOK = false;

                }
            });

            // Mass edits reset massOK in the same way.
            txtShipmentMass.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    massOK = false;

                }
            });

            // Order flow: check the PE box type and the document type, then either run the field
            // checks and start the address chain, or request postage first. The postage path is
            // taken for a PE box with an unchecked purchase amount, and its response clicks this
            // button again. Every exception is swallowed.
            btnOrder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        hideKeyboard();


                    // A PE box order needs a chosen type.
                    if (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() && peBoxTip == null) {
                        adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrBadPEBoxType)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        return;
                    } else if (chkValueShipement.isChecked() && vrstaIsprave == null) {
                        // A declared value needs a personal document type.
                        adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrBadPersonalDocType)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        return;
                    }
                    /* PROVERA VREDNOSTI ROBE*/
                    else if (!((rbtSelectedShipmentMethod.getId() == rbtPeBox.getId()) && chkPurchaseAmount.isChecked() &&
                            !((EditText) findViewById(R.id.txtPurchaseAmount)).getText().toString().isEmpty() &&
                            !purchaseAmountOK)

                    ) {

                        // This branch runs unless all four hold: PE box method, purchase amount
                        // ticked, amount text not empty and no successful postage check yet. That
                        // one case goes to the final else, which verifies the amount first. Here a
                        // ticked purchase amount must have a document chosen.
                        if (chkPurchaseAmount.isChecked() && rbtSelectedPurchaseDocument==null) {
                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrNoPurchaseDocSelected)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                            return;
                        } else if (!(rbtSenderInvoice.isChecked() || rbtReceiverInvoice.isChecked()) || !txtAgreementID.getText().toString().isEmpty()) {
                            // For the postal-code-only method the receiver city, street and number
                            // are hidden, so they are taken out of the required list before
                            // checking.
                            if(rbtTodayForTomorrow.isChecked()) {
                                txtList.remove(txtReceiverCity);
                                txtList.remove(txtReceiverStreet);
                                txtList.remove(txtReceiverNumber);
                            }

                            // Amounts become integer units, with a comma read as a dot and an
                            // empty field giving 0. A value of 12,50 gives 1250 and a mass of 2,5
                            // gives 2500; these feed only the PE box limit checks below.
                            int shipmentValue = (int) Math.round(Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);
                            int shipmentMass = (int) Math.round(Double.valueOf(!((EditText) findViewById(R.id.txtShipmentMass)).getText().toString().equals("") ? Double.parseDouble(((EditText) findViewById(R.id.txtShipmentMass)).getText().toString().replace(',', '.')) : 0) * 1000);
                            int i = 0;

                            EditText invalidEt = null;
                            // The first field in txtList that breaks a rule wins. Rules: empty
                            // text, except receipt number and personal document fields, which have
                            // their own rules; a zero amount written 0, or 0,0 to 0,000 for sr, or
                            // 0.0 to 0.000 for en; a PE box mass or value above the type's limits;
                            // a PE box receipt number not matching the pattern; empty personal
                            // document fields while value is ticked; a phone number not 9 or 10
                            // characters or with the wrong prefix.
                            for (EditText el : txtList) {
                                if (
                                        (el.getText().toString().equals("") && el.getId() != R.id.txtRcvNumber && el.getId() != R.id.txtPersonalDocNum && el.getId() != R.id.txtPersonalDocIssuer) ||
                                                ((el.getId() == R.id.txtShipmentMass || el.getId() == R.id.txtShipmentAmount || el.getId() == R.id.txtPurchaseAmount) &&
                                                        (
                                                                el.getText().toString().equals("0") ||
                                                                        (settings.getString("language", "").equals("sr") && el.getText().toString().equals("0,0")) ||
                                                                        (settings.getString("language", "").equals("sr") && el.getText().toString().equals("0,00")) ||
                                                                        (settings.getString("language", "").equals("sr") && el.getText().toString().equals("0,000")) ||
                                                                        (settings.getString("language", "").equals("en") && el.getText().toString().equals("0.0")) ||
                                                                        (settings.getString("language", "").equals("en") && el.getText().toString().equals("0.00")) ||
                                                                        (settings.getString("language", "").equals("en") && el.getText().toString().equals("0.000")) ||
                                                                        (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() &&
                                                                                el.getId() == R.id.txtShipmentMass && shipmentMass > peBoxTip.MaxMasa) ||
                                                                        (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() &&
                                                                                el.getId() == R.id.txtShipmentAmount && shipmentValue > peBoxTip.MaxVrednost)
                                                        )
                                                ) ||
                                                (
                                                        rbtSelectedShipmentMethod.getId() == rbtPeBox.getId()
                                                                && el.getId() == R.id.txtRcvNumber && !txtRcvNumber.getText().toString().matches("PB\\d{9}RS")
                                                ) ||
                                                (
                                                        (el.getId() == R.id.txtPersonalDocNum || el.getId() == R.id.txtPersonalDocIssuer )
                                                                && el.getText().toString().equals("")  && chkValueShipement.isChecked()
                                                ) ||
                                                (el.getId() == R.id.txtSenderContact && chkSMSConfirmation.isChecked() && (el.length() < 9 || el.length() > 10 || !el.getText().toString().startsWith("06"))) ||
                                                (el.getId() == R.id.txtSenderContact && !chkSMSConfirmation.isChecked() && (el.length() < 9 || el.length() > 10 || !el.getText().toString().startsWith("0"))) ||
                                                (el.getId() == R.id.txtReceiverContact && (el.length() < 9 || el.length() > 10 || !el.getText().toString().startsWith("0")))
                                ) {
                                    invalidEt = el;
                                    break;
                                }
                            }

                            // All fields pass. With both sender ids resolved, the address chain
                            // starts with the sender check, type 1, sent as action 6; the
                            // receiver, optional delivery and postage steps follow in
                            // UseWebServiceResponse.
                            if (invalidEt == null) {
                                if (!senderCityId.equals("") && !senderStreetId.equals("")) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(1);
                                    proveraAdreseIn.setIdRukovanje(29);
                                    proveraAdreseIn.setIdNaselje(Integer.parseInt(senderCityId));
                                    proveraAdreseIn.setIdUlica(Integer.parseInt(senderStreetId));
                                    proveraAdreseIn.setBrojPodbroj(txtSenderNumber.getText().toString());
                                    progressDialog.show();
                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);

                                    // With entry saving on, the receiver is stored in the r1Name
                                    // history while the address check runs.
                                    if (settings.getBoolean("entrySaving", false)) {
                                        String entryValue = "";
                                        i = 1;
                                        boolean found = false;
                                        // Finds the receiver's index by an exact, case-sensitive
                                        // name match, stopping at the first missing key.
                                        do {
                                            entryValue = settings.getString("r" + i + "Name", null);
                                            if (entryValue != null) {
                                                if (entryValue.substring(0, entryValue.indexOf('$')).equals(txtReceiverName.getText().toString())) {
                                                    found = true;
                                                    break;
                                                }
                                                i++;
                                            }
                                        } while (entryValue != null);

                                        // A new receiver goes to the front. The loop counts the
                                        // entries, copies each one key higher from the last down,
                                        // and writes the new entry to r1Name. With three entries,
                                        // r3 moves to r4, r2 to r3 and r1 to r2, and the new one
                                        // becomes r1.
                                        if (!found) {
                                            i = 1;
                                            do {
                                                entryValue = settings.getString("r" + i + "Name", null);
                                                if (entryValue != null) {
                                                    i++;
                                                }
                                            } while (entryValue != null);

                                            for (int j = (i - 1); j > 0; j--) {
                                                entryValue = settings.getString("r" + j + "Name", null);
                                                editor.putString("r" + (j + 1) + "Name", entryValue);
                                            }

                                            editor.putString("r1Name", txtReceiverName.getText().toString() + "$" + txtReceiverCity.getText().toString() + "$" + receiverCityId + "$" + txtReceiverStreet.getText().toString() + "$" + receiverStreetId + "$" + txtReceiverNumber.getText().toString() + "$" + txtReceiverApartment.getText().toString() + "$" + txtReceiverContact.getText().toString());
                                            editor.commit();

                                        } else {
                                            // A known receiver is overwritten in place at its
                                            // index, keeping its position in the list.
                                            editor.putString("r" + i + "Name", txtReceiverName.getText().toString() + "$" + txtReceiverCity.getText().toString() + "$" + receiverCityId + "$" + txtReceiverStreet.getText().toString() + "$" + receiverStreetId + "$" + txtReceiverNumber.getText().toString() + "$" + txtReceiverApartment.getText().toString() + "$" + txtReceiverContact.getText().toString());
                                            editor.commit();
                                        }


                                        // Rebuilds the name suggestions so that the updated
                                        // history shows at once.
                                        ArrayList<String> items = new ArrayList<String>();
                                        entryValue = "";
                                        int entryNumber = 1;
                                        do {
                                            entryValue = settings.getString("r" + entryNumber + "Name", null);
                                            if (entryValue != null) {
                                                items.add(entryValue.substring(0, entryValue.indexOf('$')));
                                                entryNumber++;
                                            }
                                        } while (entryValue != null);

                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SendPeShipmentActivity.this,
                                                android.R.layout.simple_dropdown_item_1line, items);
                                        txtReceiverName.setAdapter(adapter);
                                    }
                                } else {
                                    // Without a resolved sender id, focus moves to the unresolved
                                    // city or street and no alert is shown.
                                    if (senderCityId.equals("")) {
                                        txtSenderCity.requestFocus();
                                    } else {
                                        if (senderStreetId.equals("")) {
                                            txtSenderStreet.requestFocus();
                                        }
                                    }
                                }
                            } else {
                                // Picks the message for the first invalid field by testing the
                                // same rules again in this order: phone, amount, receipt number,
                                // document number, document issuer, and finally a generic
                                // required-field text.
                                String errorMessage = "";
                                invalidEt.requestFocus();
                                // A sender contact with SMS must start with 06 and without SMS
                                // with 0, and a receiver contact with 0. Each must be 9 or 10
                                // characters long, so 0612345678 passes and 06123 fails.
                                if ((invalidEt.getId() == R.id.txtSenderContact && chkSMSConfirmation.isChecked() && (invalidEt.length() < 9 || invalidEt.length() > 10 || !invalidEt.getText().toString().startsWith("06"))) ||
                                        (invalidEt.getId() == R.id.txtSenderContact && !chkSMSConfirmation.isChecked() && (invalidEt.length() < 9 || invalidEt.length() > 10 || !invalidEt.getText().toString().startsWith("0"))) ||
                                        (invalidEt.getId() == R.id.txtReceiverContact && (invalidEt.length() < 9 || invalidEt.length() > 10 || !invalidEt.getText().toString().startsWith("0"))))
                                    errorMessage = getResources().getString(R.string.rsAlrBadFormatPhone);
                                else if ((invalidEt.getId() == R.id.txtShipmentMass || invalidEt.getId() == R.id.txtShipmentAmount  || invalidEt.getId() == R.id.txtPurchaseAmount) &&
                                        (invalidEt.getText().toString().equals("0") ||
                                                (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,0")) ||
                                                (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,00")) ||
                                                (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,000")) ||
                                                (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.0")) ||
                                                (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.00")) ||
                                                (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.000")) ||
                                                (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() &&
                                                        invalidEt.getId() == R.id.txtShipmentMass && shipmentMass > peBoxTip.MaxMasa) ||
                                                (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() &&
                                                        (invalidEt.getId() == R.id.txtShipmentAmount || invalidEt.getId() == R.id.txtPurchaseAmount) && shipmentValue > peBoxTip.MaxVrednost)
                                        )) {
                                    // A zero amount gets the greater-than-zero text. Otherwise the
                                    // value exceeded a PE box limit, which is shown divided by
                                    // 1000 for mass in Kg or by 100 for value in Din, so a mass
                                    // limit of 5000 reads as 5 Kg.
                                    if (invalidEt.getText().toString().equals("0") ||
                                            (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,0")) ||
                                            (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,00")) ||
                                            (settings.getString("language", "").equals("sr") && invalidEt.getText().toString().equals("0,000")) ||
                                            (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.0")) ||
                                            (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.00")) ||
                                            (settings.getString("language", "").equals("en") && invalidEt.getText().toString().equals("0.000")))
                                        errorMessage = invalidEt.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenZero);
                                    else
                                        errorMessage = invalidEt.getId() == R.id.txtShipmentMass ? (invalidEt.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenMax, Math.round(peBoxTip.MaxMasa / 1000), "Kg")) : (invalidEt.getHint() + " " + getResources().getString(R.string.rsAlrGreaterThenMax, Math.round(peBoxTip.MaxVrednost / 100), "Din"));
                                }
                                else if (invalidEt.getId() == R.id.txtRcvNumber)
                                    errorMessage = getResources().getString(R.string.rsAlrBadFormatRcvNum);
                                else if (invalidEt.getId() == R.id.txtPersonalDocNum)
                                    errorMessage = getResources().getString(R.string.rsAlrEmptyPersonalDocNum);
                                else if (invalidEt.getId() == R.id.txtPersonalDocIssuer)
                                    errorMessage = getResources().getString(R.string.rsAlrEmptyPersonalDocIssuer);
                            else {
                                    // Payment order fields report their section label instead of
                                    // their own hint. The reference number uses the model and
                                    // reference label, the purpose uses its own label, and the
                                    // three account parts use the account label.
                                    errorMessage = getResources().getString(R.string.rsAlrRequredFieldLabel) + " " + (invalidEt.getId() == R.id.txtAccount1 || invalidEt.getId() == R.id.txtAccount2 || invalidEt.getId() == R.id.txtAccount3 || invalidEt.getId() == R.id.txtReferenceNumber || invalidEt.getId() == R.id.txtPaymentPurpose ? (invalidEt.getId() == R.id.txtReferenceNumber ? rsLblModelRefereceNumber : (invalidEt.getId() == R.id.txtPaymentPurpose ? rsLblPaymentPurpose : rsLblAccount)) : invalidEt.getHint());
                                }

                                adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(errorMessage).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            }
                        } else {
                            // An invoice method with no agreement ID stops here with its own
                            // alert.
                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrAgreementIDIsEmpty)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    } else {
                        // PE Box with purchase amount: request the postage calculation first
                        checkPurchaseAmountMode = true;
                        // Postage request for the PE box purchase amount check. IdRukovanje
                        // follows the checked method: 58 for rbtTodayForTomorrow19, 30 for
                        // rbtTodayForToday, 55 for rbtTodayForNow, 76 for PE box and 71 otherwise.
                        // Mass is multiplied by 1000 and the amounts by 100, truncated by the int
                        // cast, so a mass of 1,5 becomes 1500.
                        PostarinaPosiljkeIn postarinaPosiljkeIn = new PostarinaPosiljkeIn();
                        postarinaPosiljkeIn.IdZemlja = "0";
                        postarinaPosiljkeIn.IdRukovanje = rbtTodayForTomorrow19.isChecked() ? 58 : (rbtTodayForToday.isChecked() ? 30 : (rbtTodayForNow.isChecked() ? 55 : (rbtPeBox.isChecked() ? 76 : 71)));
                        postarinaPosiljkeIn.Masa = (int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ? Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000);
                        postarinaPosiljkeIn.Vrednost = (int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);
                        postarinaPosiljkeIn.Otkupnina = (int) (Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100);
                        // The purchase document letter is N for payment order, P for postal order
                        // and E for the remaining choice.
                        if (chkPurchaseAmount.isChecked())
                            postarinaPosiljkeIn.VrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder ? "N" : (rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPostalOrder ? "P" : "E");
                        // Services are built from an empty string, with codes joined by #.
                        // Returnee alone gives AR, and all three boxes give AR#LU#SMS; an unticked
                        // box leaves the string as it is.
                        postarinaPosiljkeIn.PosebneUsluge = "";
                        if (chkReturnee.isChecked())
                            postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("AR") ? (postarinaPosiljkeIn.PosebneUsluge.equals("") ? "AR" : "#AR") : "");
                        else
                            postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("AR") ? "AR" : (postarinaPosiljkeIn.PosebneUsluge.startsWith("AR") ? "AR#" : "#AR"), "");
                        if (chkDeliveryInPerson.isChecked())
                            postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("LU") ? (postarinaPosiljkeIn.PosebneUsluge.equals("") ? "LU" : "#LU") : "");
                        else
                            postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("LU") ? "LU" : (postarinaPosiljkeIn.PosebneUsluge.startsWith("LU") ? "LU#" : "#LU"), "");
                        if (chkSMSConfirmation.isChecked())
                            postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("SMS") ? (postarinaPosiljkeIn.PosebneUsluge.equals("") ? "SMS" : "#SMS") : "");
                        else
                            postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("SMS") ? "SMS" : (postarinaPosiljkeIn.PosebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS"), "");
                        // The PE box type id is sent only for the PE box method.
                        if (rbtPeBox.isChecked())
                            postarinaPosiljkeIn.IdPeBoxTip = peBoxTip.Id;
                        // The response clicks the order button again once purchaseAmountOK is set.
                        progressDialog.show();
                        new MyAsyncTask().execute("SendPeShipment", "11", postarinaPosiljkeIn);
                    }
                    } catch (Exception ex) {
                    }
                }
            });

            // Cancel returns to the form with every entered value kept.
            Button btnConfirmationCancel = findViewById(R.id.btnConfirmationCancel);
            btnConfirmationCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scvSendPeShipment.setVisibility(View.VISIBLE);
                    scvSendPeShipmentConfirmation.setVisibility(View.GONE);
                    rltConfirmationButtons.setVisibility(View.GONE);
                }
            });

            Button btnConfirmationConfirm = findViewById(R.id.btnConfirmationConfirm);
            // Confirm builds a PozivnicaIn from the form and the resolved ids, saves it as XML,
            // then submits it as action 2. Any exception, including an empty id that
            // Integer.parseInt cannot read, shows the wrong-address alert and sends nothing.
            btnConfirmationConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                    Korisnik posiljalac = new Korisnik();
                    posiljalac.setNaziv(txtSenderName.getText().toString());
                    Adresa posiljalacAdresa = new Adresa();
                    posiljalacAdresa.setIdNaselje(Integer.parseInt(senderCityId));
                    posiljalacAdresa.setNaselje(txtSenderCity.getText().toString());
                    posiljalacAdresa.setIdUlica(Integer.parseInt(senderStreetId));
                    posiljalacAdresa.setUlica(txtSenderStreet.getText().toString());
                    posiljalacAdresa.setBrojPodbroj(txtSenderNumber.getText().toString());
                    posiljalacAdresa.setSprat("");
                    posiljalacAdresa.setStan(txtSenderApartment.getText().toString());
                    posiljalacAdresa.setOpis("");
                    posiljalac.setAdresa(posiljalacAdresa);
                    posiljalac.setKontaktOsoba("");
                    posiljalac.setKontaktTelefon(txtSenderContact.getText().toString());

                    Korisnik primalac = new Korisnik();
                    primalac.setNaziv(txtReceiverName.getText().toString());
                    Adresa primalacAdresa = new Adresa();
                    // For the postal-code-only method the receiver address carries only the postal
                    // code, with zero ids and empty texts.
                    if (rbtTodayForTomorrow.isChecked()) {
                        primalacAdresa.setIdNaselje(0);
                        primalacAdresa.setNaselje("");
                        primalacAdresa.setIdUlica(0);
                        primalacAdresa.setUlica("");
                        primalacAdresa.setPostanskiBroj(txtReceiverPostalCode.getText().toString());
                        primalacAdresa.setBrojPodbroj("");
                        primalacAdresa.setSprat("");
                        primalacAdresa.setStan("");
                        primalacAdresa.setOpis("");
                    } else {
                        primalacAdresa.setIdNaselje(Integer.parseInt(receiverCityId));
                        primalacAdresa.setNaselje(txtReceiverCity.getText().toString());
                        primalacAdresa.setIdUlica(Integer.parseInt(receiverStreetId));
                        primalacAdresa.setUlica(txtReceiverStreet.getText().toString());
                        primalacAdresa.setBrojPodbroj(txtReceiverNumber.getText().toString());
                        primalacAdresa.setSprat("");
                        primalacAdresa.setStan(txtReceiverApartment.getText().toString());
                        primalacAdresa.setOpis("");
                    }
                    primalac.setAdresa(primalacAdresa);
                    primalac.setKontaktOsoba("");
                    primalac.setKontaktTelefon(txtReceiverContact.getText().toString());

                    // Pickup address: for courier delivery it is the separate delivery address
                    // when that box is ticked, otherwise the sender address. For post delivery
                    // only its floor and description are set, both empty, and the XML copy leaves
                    // the pickup out.
                    Korisnik preuzimanje = new Korisnik();
                    preuzimanje.setNaziv("");
                    Adresa preuzimanjeAdresa = new Adresa();
                    if (rbtSelectedDeliveryMethod.getId() == rbtCourierDelivery.getId()) {
                        if (chkDifferentDeliveryAddress.isChecked()) {
                            preuzimanjeAdresa.setIdNaselje(Integer.parseInt(deliveryCityId));
                            preuzimanjeAdresa.setNaselje(txtDeliveryCity.getText().toString());
                            preuzimanjeAdresa.setIdUlica(Integer.parseInt(deliveryStreetId));
                            preuzimanjeAdresa.setUlica(txtDeliveryStreet.getText().toString());
                            preuzimanjeAdresa.setBrojPodbroj(txtDeliveryNumber.getText().toString());
                            preuzimanjeAdresa.setStan(txtDeliveryApartment.getText().toString());
                            preuzimanje.setKontaktTelefon(txtDeliveryContact.getText().toString());
                        } else {
                            preuzimanjeAdresa.setIdNaselje(Integer.parseInt(senderCityId));
                            preuzimanjeAdresa.setNaselje(txtSenderCity.getText().toString());
                            preuzimanjeAdresa.setIdUlica(Integer.parseInt(senderStreetId));
                            preuzimanjeAdresa.setUlica(txtSenderStreet.getText().toString());
                            preuzimanjeAdresa.setBrojPodbroj(txtSenderNumber.getText().toString());
                            preuzimanjeAdresa.setStan(txtSenderApartment.getText().toString());
                            preuzimanje.setKontaktTelefon("");
                        }
                    }
                    preuzimanjeAdresa.setSprat("");
                    preuzimanjeAdresa.setOpis("");
                    preuzimanje.setAdresa(preuzimanjeAdresa);
                    preuzimanje.setKontaktOsoba("");

                    PozivnicaIn pozivnicaIn = new PozivnicaIn();
                    // K for courier delivery, P otherwise.
                    pozivnicaIn.setTipPozivnice(rbtSelectedDeliveryMethod.getId() == rbtCourierDelivery.getId() ? "K" : "P");
                    pozivnicaIn.setPosiljalac(posiljalac);
                    pozivnicaIn.setPrimalac(primalac);
                    pozivnicaIn.setPreuzimanje(preuzimanje);
                    // The date text as chosen, in dd.MM.yyyy form.
                    pozivnicaIn.setDatumPreuzimanja(txtDeliveryDate.getText().toString());
                    pozivnicaIn.setVremePreuzimanja(lblShipmentTime.getText().toString());
                    // IdRukovanje follows the selected method as in the postage request. The
                    // exception is rbtTodayForNow, which sends 59 instead of 55 when the sender
                    // city in upper case equals one of the four listed names.
                    pozivnicaIn.setIdRukovanje(rbtSelectedShipmentMethod.getId() == rbtTodayForToday.getId() ? 30 : (rbtSelectedShipmentMethod.getId() == rbtTodayForNow.getId() ? (txtSenderCity.getText().toString().toUpperCase().equals("BEOGRAD") || txtSenderCity.getText().toString().toUpperCase().equals("ZEMUN") || txtSenderCity.getText().toString().toUpperCase().equals("SURČIN") || txtSenderCity.getText().toString().toUpperCase().equals("SLANCI") ? 59 : 55) : (rbtSelectedShipmentMethod.getId() == rbtTodayForTomorrow19.getId() ? 58 : (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() ? 76 : 71))));
                    // Mass in thousandths, truncated by the cast: 0,75 gives 750.
                    pozivnicaIn.setMasa((int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ? Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000));
                    // The value is sent only when the value box is ticked, in hundredths.
                    if (chkValueShipement.isChecked())
                        pozivnicaIn.setVrednost((int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100));
                    // The purchase amount stays 0 unless its box is ticked; it also feeds the
                    // single OtkupniNalog below.
                    Double otkupnina = 0.0;
                    if (chkPurchaseAmount.isChecked()) {
                        otkupnina = Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100;
                        pozivnicaIn.setOtkupnina(otkupnina.intValue());
                    }
                    // The document letter is sent whenever a document is selected, using the same
                    // mapping as the postage request.
                    if (rbtSelectedPurchaseDocument != null) {
                        String vrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == rbtOTKPaymentOrder.getId() ? "N" : (rbtSelectedPurchaseDocument.getId() == rbtOTKPostalOrder.getId() ? "P" : "E");
                        pozivnicaIn.setVrstaOtkupnogDokumenta(vrstaOtkupnogDokumenta);
                    }

                    // The list always holds exactly one OtkupniNalog. Its fields are filled only
                    // for a ticked purchase amount or a payment order, and the account is the
                    // three parts joined without separators.
                    ArrayList<OtkupniNalog> otkupniNalozi = new ArrayList<OtkupniNalog>();
                    OtkupniNalog otkupniNalog = new OtkupniNalog();
                    if (chkPurchaseAmount.isChecked()||(rbtSelectedPurchaseDocument!=null && rbtSelectedPurchaseDocument.getId() == rbtOTKPaymentOrder.getId())) {
                        otkupniNalog.setIznos(otkupnina.intValue());
                        otkupniNalog.setModelPozivaNaBroj(txtModel.getText().toString());
                        otkupniNalog.setPozivNaBroj(txtReferenceNumber.getText().toString());
                        otkupniNalog.setSvrhaUplate(txtPaymentPurpose.getText().toString());
                        otkupniNalog.setTekuciRacun(txtAccount1.getText().toString()+txtAccount2.getText().toString()+txtAccount3.getText().toString());

                    }
                    otkupniNalozi.add(otkupniNalog);
                    pozivnicaIn.setOtkupniNalozi(otkupniNalozi);
                    pozivnicaIn.setOpisSadrzine(txtShipmentContent.getText().toString());
                    pozivnicaIn.setNapomena("");
                    // Same service code string as in the postage request.
                    pozivnicaIn.PosebneUsluge = "";
                    if (chkReturnee.isChecked())
                        pozivnicaIn.PosebneUsluge += (!pozivnicaIn.PosebneUsluge.contains("AR") ? (pozivnicaIn.PosebneUsluge.equals("") ? "AR" : "#AR") : "");
                    else
                        pozivnicaIn.PosebneUsluge = pozivnicaIn.PosebneUsluge.replace(pozivnicaIn.PosebneUsluge.equals("AR") ? "AR" : (pozivnicaIn.PosebneUsluge.startsWith("AR") ? "AR#" : "#AR"), "");
                    if (chkDeliveryInPerson.isChecked())
                        pozivnicaIn.PosebneUsluge += (!pozivnicaIn.PosebneUsluge.contains("LU") ? (pozivnicaIn.PosebneUsluge.equals("") ? "LU" : "#LU") : "");
                    else
                        pozivnicaIn.PosebneUsluge = pozivnicaIn.PosebneUsluge.replace(pozivnicaIn.PosebneUsluge.equals("LU") ? "LU" : (pozivnicaIn.PosebneUsluge.startsWith("LU") ? "LU#" : "#LU"), "");
                    if (chkSMSConfirmation.isChecked())
                        pozivnicaIn.PosebneUsluge += (!pozivnicaIn.PosebneUsluge.contains("SMS") ? (pozivnicaIn.PosebneUsluge.equals("") ? "SMS" : "#SMS") : "");
                    else
                        pozivnicaIn.PosebneUsluge = pozivnicaIn.PosebneUsluge.replace(pozivnicaIn.PosebneUsluge.equals("SMS") ? "SMS" : (pozivnicaIn.PosebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS"), "");
                    // Payment id 1 to 4 for sender cash, sender invoice, receiver cash and
                    // receiver invoice, and 5 if the selection matches none of them.
                    pozivnicaIn.setIdNacinPlacanja(rbtSelectedPaymentMethod.getId() == rbtSenderCash.getId() ? 1 : (rbtSelectedPaymentMethod.getId() == rbtSenderInvoice.getId() ? 2 : (rbtSelectedPaymentMethod.getId() == rbtReceiverCash.getId() ? 3 : (rbtSelectedPaymentMethod.getId() == rbtReceiverInvoice.getId() ? 4 : 5))));
                    // The agreement ID is sent only for the invoice methods, empty otherwise.
                    pozivnicaIn.setDelovodniBrojUgovora(rbtSelectedPaymentMethod.getId() == rbtSenderInvoice.getId() || rbtSelectedPaymentMethod.getId() == rbtReceiverInvoice.getId() ? ((EditText) findViewById(R.id.txtAgreementID)).getText().toString() : "");

                    // PE box orders send the type id and receipt number; others send 0 and an
                    // empty receipt number.
                    if (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId()) {
                        pozivnicaIn.setIdPeBoxTip(peBoxTip.Id);
                        pozivnicaIn.setPrijemniBroj(txtRcvNumber.getText().toString());
                    } else {
                        pozivnicaIn.setIdPeBoxTip(0);
                        pozivnicaIn.setPrijemniBroj("");
                    }

                    // Personal document details are attached only with a declared value.
                    if (chkValueShipement.isChecked()) {
                        licnaIsprava = new LicnaIsprava();
                        licnaIsprava.IdVrsta = vrstaIsprave.Id;
                        licnaIsprava.Broj = txtPersonalDocNum.getText().toString();
                        licnaIsprava.Izdavalac = txtPersonalDocIssuer.getText().toString();

                        pozivnicaIn.setLicnaIsprava(licnaIsprava);
                    }


                    // SAVE INVITATION IN LOCAL STORAGE
                    saveInvitationInLocalStorage(pozivnicaIn);

                    // The action 2 response shows the invitation id and closes the screen from its
                    // OK button.
                    progressDialog.show();
                    new MyAsyncTask().execute("SendPeShipment", "2", pozivnicaIn);
                    } catch (Exception ex) {
                        adb.setMessage(getString(R.string.rsWrongAddressData)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        return;
                    }
                }
            });

            // The date defaults to today. myCalendar is shared with the picker, so reopening it
            // starts at the last chosen date.
            Calendar myCalendar = Calendar.getInstance();
            String myFormat = "dd.MM.yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            txtDeliveryDate.setText(dateFormat.format(myCalendar.getTime()));
            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The month is zero-based as DatePicker reports it, which matches Calendar.
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                    txtDeliveryDate.setText(dateFormat.format(myCalendar.getTime()));
                }

            };

            // Opens the picker on click; the field is not focusable, so no keyboard appears.
            txtDeliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(SendPeShipmentActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // setCustomEventListener only writes the static finishActivityListener. Calling it on
            // a separately constructed object therefore still registers a listener that finishes
            // this screen.
            new SendPeShipmentActivity().setCustomEventListener(new FinishActivityListener() {
                @Override
                public void onEvent() {
                    SendPeShipmentActivity.this.finish();
                }
            });

            // Each PAK button toggles its flag, arrow and text and shows or hides its PAK field.
            // The sender and receiver buttons also focus the field and ask for the soft keyboard.
            btnSenderPak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isSenderPakShown = !isSenderPakShown;
                    if (isSenderPakShown) {
                        btnSenderPak.setBackgroundResource(R.drawable.up_arrow);
                        btnSenderPak.setText(R.string.rsHidePak);
                        txtSenderPak.setVisibility(View.VISIBLE);
                        txtSenderPak.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(txtSenderPak, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        btnSenderPak.setBackgroundResource(R.drawable.down_arrow);
                        btnSenderPak.setText(R.string.rsShowPak);
                        txtSenderPak.setVisibility(View.GONE);
                    }
                }
            });

            btnReceiverPak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isReceiverPakShown = !isReceiverPakShown;
                    if (isReceiverPakShown) {
                        btnReceiverPak.setBackgroundResource(R.drawable.up_arrow);
                        btnReceiverPak.setText(R.string.rsHidePak);
                        txtReceiverPak.setVisibility(View.VISIBLE);
                        txtReceiverPak.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(txtReceiverPak, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        btnReceiverPak.setBackgroundResource(R.drawable.down_arrow);
                        btnReceiverPak.setText(R.string.rsShowPak);
                        txtReceiverPak.setVisibility(View.GONE);
                    }
                }
            });

            // The delivery PAK field is shown without focus or keyboard.
            btnDeliveryPak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isDeliveryPakShown = !isDeliveryPakShown;
                    if (isDeliveryPakShown) {
                        btnDeliveryPak.setBackgroundResource(R.drawable.up_arrow);
                        btnDeliveryPak.setText(R.string.rsHidePak);
                        txtDeliveryPak.setVisibility(View.VISIBLE);
                    } else {
                        btnDeliveryPak.setBackgroundResource(R.drawable.down_arrow);
                        btnDeliveryPak.setText(R.string.rsShowPak);
                        txtDeliveryPak.setVisibility(View.GONE);
                    }
                }
            });

            // Replays the saved shipment method after the payment method, so the PE box layout can
            // override the saved payment choice. todayForTomorrow12 clicks nothing, and any other
            // or missing value falls back to rbtTodayForTomorrow19.
            if (settings.getBoolean("automaticFillIn", false)) {
                String savedShipmentMethod = settings.getString("selectedShipmentMethod", "");
                if (savedShipmentMethod.equals("todayForTomorrow12")) {
                    // no shipment method is preselected for this saved value
                } else if (savedShipmentMethod.equals("todayForToday")) {
                    rbtTodayForToday.performClick();
                } else if (savedShipmentMethod.equals("todayForNow")) {
                    rbtTodayForNow.performClick();
                } else if (savedShipmentMethod.equals("todayForTomorrow19")) {
                    rbtTodayForTomorrow19.performClick();
                } else if (savedShipmentMethod.equals("todayForTomorrow")) {
                    rbtTodayForTomorrow.performClick();
                } else if (savedShipmentMethod.equals("peBox")) {
                    rbtPeBox.performClick();
                } else {
                    rbtTodayForTomorrow19.performClick();
                }
            } else {
                rbtTodayForTomorrow19.performClick();
            }
            // The invitation is applied after everything above, so its values override the saved
            // profile.
            if(getIntent().hasExtra("invitation")){
                populateActivityWithInvitation((Pozivnica)getIntent().getSerializableExtra("invitation"));
            }
        }
        catch (Exception ex){
            // The builder is made again here because the failure may have happened before it was
            // first created.
            ex.printStackTrace();
            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }


  /**
   * Hides the soft keyboard for the focused view's window. When nothing has focus, a new View
   * stands in so that getWindowToken has a view to be called on.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    View view = this.getCurrentFocus();

    if (view == null) {
      view = new View(getApplicationContext());
    }

    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Fills the form from a stored invitation by clicking the same radio buttons and checkboxes a
   * user would, so their listeners set visibility and required fields, then sets texts and ids
   * directly. isDatabaseInvitation stays true throughout, so the address watchers start no
   * lookups. The spinner flags make the next type-list responses select the invitation's types.
   */
  private void populateActivityWithInvitation(Pozivnica pozivnica) {
    isDatabaseInvitation = true;
    spnPeBoxLoadFromDatabaseInvitation = true;
    spnPersonalDocTypeFromDatabaseInvitation = true;

    pozivnicaFromDatabase = pozivnica;

    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // 30, 55, 58, 71 and 76 click the matching method. 29 and any other value, such as the 59 that
    // confirm can send, leave the method chosen in onCreate.
    if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 29) {
      //do nothing
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 30) {
      rbtTodayForToday.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 55) {
      rbtTodayForNow.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 58) {
      rbtTodayForTomorrow19.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 71) {
      rbtTodayForTomorrow.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 76) {
      rbtPeBox.performClick();
    }

    // The ids are copied from the invitation, so the restored addresses need no lookup.
    txtSenderName.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Naziv);
    txtSenderCity.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Naselje);
    txtSenderStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Ulica);
    txtSenderNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj);
    txtSenderApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Stan);
    txtSenderContact.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.KontaktTelefon);
    senderCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdNaselje);
    senderStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdUlica);

    txtReceiverName.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Naziv);
    txtReceiverCity.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Naselje);
    txtReceiverStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Ulica);
    txtReceiverNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.BrojPodbroj);
    txtReceiverApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Stan);
    txtReceiverContact.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.KontaktTelefon);
    txtReceiverPostalCode.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.PostanskiBroj);
    receiverCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.IdNaselje);
    receiverStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.IdUlica);

    // K clicks courier and P clicks post; any other value keeps the current delivery method.
    if(pozivnicaFromDatabase.PozivnicaIn.TipPozivnice.equalsIgnoreCase("K"))
      rbtCourierDelivery.performClick();
    else if(pozivnicaFromDatabase.PozivnicaIn.TipPozivnice.equalsIgnoreCase("P"))
      rbtPostDelivery.performClick();

    // A pickup address that differs from the sender ticks the different-address box through
    // performClick, which shows the delivery fields before they are filled.
    if(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje != null) {
      if(isDeliveryDifferentFromSender(pozivnicaFromDatabase)) {
        chkDifferentDeliveryAddress.performClick();
        txtDeliveryCity.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Naselje);
        txtDeliveryStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Ulica);
        txtDeliveryNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj);
        txtDeliveryApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Stan);
        txtDeliveryContact.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.KontaktTelefon);
        deliveryCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdNaselje);
        deliveryStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdUlica);
      }
    }

    // Payment ids 1 to 4 click the matching button, looked up again by id.
    if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 1) {
      RadioButton rbtSenderCash = (RadioButton) findViewById(R.id.rbtSenderCash);
      assert rbtSenderCash != null;
      rbtSenderCash.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 2) {
      RadioButton rbtSenderInvoice = (RadioButton) findViewById(R.id.rbtSenderInvoice);
      assert rbtSenderInvoice != null;
      rbtSenderInvoice.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 3) {
      RadioButton rbtReceiverCash = (RadioButton) findViewById(R.id.rbtReceiverCash);
      assert rbtReceiverCash != null;
      rbtReceiverCash.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 4) {
      RadioButton rbtReceiverInvoice = (RadioButton) findViewById(R.id.rbtReceiverInvoice);
      assert rbtReceiverInvoice != null;
      rbtReceiverInvoice.performClick();
    }

    // performClick toggles each box and runs its listener, so the SMS code also makes the sender
    // contact required.
    if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge != null) {
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("LU"))
        chkDeliveryInPerson.performClick();
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("AR"))
        chkReturnee.performClick();
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("SMS"))
        chkSMSConfirmation.performClick();
    }

    // The value is stored in hundredths, so 150000 shows as 1500.0. Ticking the box first reveals
    // the field.
    if(pozivnicaFromDatabase.PozivnicaIn.Vrednost > 0) {
      CheckBox chkValueShipment = (CheckBox) findViewById(R.id.chkValueShipment);
      assert chkValueShipment != null;
      chkValueShipment.performClick();

      txtShipmentAmount.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Vrednost/100));
    }

    // The purchase amount is restored the same way, then the stored document letter clicks its
    // choice.
    if(pozivnicaFromDatabase.PozivnicaIn.Otkupnina > 0) {
      CheckBox chkPurchaseAmount = (CheckBox) findViewById(R.id.chkPurchaseAmount);
      assert chkPurchaseAmount != null;
      chkPurchaseAmount.performClick();

      EditText txtPurchaseAmount = (EditText) findViewById(R.id.txtPurchaseAmount);
      assert txtPurchaseAmount != null;
      txtPurchaseAmount.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Otkupnina/100));

      if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N"))
        rbtOTKPaymentOrder.performClick();
      else if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("P"))
        rbtOTKPostalOrder.performClick();
      else if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("E"))
        rbtOTKPostnetOrder.performClick();

      // The account is cut into the first 3 characters, the next 13 and the rest, so an
      // 18-character account gives parts of 3, 13 and 2. A shorter account or an empty order list
      // throws, and the catch keeps whatever was already set.
      try {
        if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N")) {
          txtPaymentPurpose.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).SvrhaUplate);
          txtAccount1.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(0, 3));
          txtAccount2.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(3, 16));
          txtAccount3.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(16));
          txtModel.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).ModelPozivaNaBroj);
          txtReferenceNumber.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).PozivNaBroj);
        }
      } catch (Exception ex) {
      }
    }

    txtShipmentContent.setText(pozivnicaFromDatabase.PozivnicaIn.OpisSadrzine);
    // Mass is stored in thousandths, so 2500 shows as 2.5.
    txtShipmentMass.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Masa / 1000));

    txtPersonalDocNum.setText(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.Broj);
    txtPersonalDocIssuer.setText(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.Izdavalac);

    addressChecked = 0; //addresses come from the saved invitation

    // Lookups are enabled again once every field is set.
    isDatabaseInvitation = false;

    // The form is scrolled to the top 700 ms later, after the visibility changes above.
    Timer scrollTimer = new Timer();
    scrollTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        scvSendPeShipment.smoothScrollTo(0,0);
      }
    }, 700);
  }

  /**
   * True when any of the pickup's contact phone, city name, street name, number, apartment, city
   * id or street id differs from the sender's. Texts are compared exactly, case included.
   */
  private boolean isDeliveryDifferentFromSender(Pozivnica _pozivnicaFromDatabase) {
    return !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.KontaktTelefon.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.KontaktTelefon) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Naselje.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Naselje) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Ulica.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Ulica) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Stan.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Stan) ||
        _pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdNaselje != _pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdNaselje ||
        _pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdUlica != _pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdUlica;
  }

  /**
   * Writes the invitation as XML, built by reflection over the declared fields of PozivnicaIn,
   * Korisnik, Adresa and OtkupniNalog, one element per field holding its toString text. The XML is
   * added to a numbered list in preferences. Any exception drops the save silently, before the
   * count is raised.
   */
  private void saveInvitationInLocalStorage(PozivnicaIn pozivnica) {

    try {
      XmlSerializer ser = Xml.newSerializer();
      StringWriter os = new StringWriter();

      ser.setOutput(os);
      ser.startDocument("UTF-8", true);
      ser.startTag("", "PozivnicaIn");

      // Each declared field becomes an element named after it, in the order getDeclaredFields
      // returns them.
      for(Field fieldPozivnicaIn : PozivnicaIn.class.getDeclaredFields())
      {
        // u slucaju prazne preuzimanja
        if(fieldPozivnicaIn.getName().equals("Preuzimanje") && pozivnica.getTipPozivnice().equals("P"))
          continue;

        // The three Korisnik fields and the OtkupniNalozi list are written as nested elements.
        // Every other field is written directly with its toString text, or as an empty element
        // when null.
        if(fieldPozivnicaIn.getName().equals("Posiljalac") || fieldPozivnicaIn.getName().equals("Primalac") || fieldPozivnicaIn.getName().equals("Preuzimanje") || fieldPozivnicaIn.getName().equals("OtkupniNalozi")) {
          if(fieldPozivnicaIn.getName().equals("OtkupniNalozi")) {
            // Each OtkupniNalog becomes an OtkupniNalog element with one child per field.
            ArrayList<OtkupniNalog> otkupniNalozi = (ArrayList<OtkupniNalog>) pozivnica.getOtkupniNalozi();

            ser.startTag("", fieldPozivnicaIn.getName());

            for(OtkupniNalog on : otkupniNalozi) {
              ser.startTag("", "OtkupniNalog");

              for(Field fieldOtkupniNalog : OtkupniNalog.class.getDeclaredFields()) {
                ser.startTag("", fieldOtkupniNalog.getName());
                if(fieldOtkupniNalog.get(on) != null)
                  ser.text(fieldOtkupniNalog.get(on).toString());
                ser.endTag("", fieldOtkupniNalog.getName());
              }

              ser.endTag("", "OtkupniNalog");
            }

            ser.endTag("", fieldPozivnicaIn.getName());
          }
          else {

            // Picks the Korisnik that matches the field name. Preuzimanje is reached only for
            // courier invitations, because post invitations skipped it above.
            Korisnik kr;
            if(fieldPozivnicaIn.getName().equals("Posiljalac"))
              kr = pozivnica.getPosiljalac();
            else if(fieldPozivnicaIn.getName().equals("Primalac"))
              kr = pozivnica.getPrimalac();
            else
              kr = pozivnica.getPreuzimanje();

            Field[] korisnik = Korisnik.class.getDeclaredFields();

            ser.startTag("", fieldPozivnicaIn.getName());

            for(Field f : korisnik) {

              // Adresa is nested one level deeper, with one child per Adresa field; the other
              // Korisnik fields are written as text.
              if(!f.getName().equals("Adresa")) {
                ser.startTag("", f.getName());
                if(f.get(kr) != null) {
                  // the pickup entry is written with a fixed name
                  if(fieldPozivnicaIn.getName().equals("Preuzimanje") && f.getName().equals("Naziv"))
                    ser.text("test");
                  else
                    ser.text(f.get(kr).toString());
                }
                ser.endTag("", f.getName());
              }
              else {
                Adresa adresa = kr.getAdresa();
                Field[] adresaFields = Adresa.class.getDeclaredFields();

                ser.startTag("", f.getName());

                for(Field fAdresa : adresaFields) {
                  ser.startTag("", fAdresa.getName());
                  if(fAdresa.get(adresa) != null)
                    ser.text(fAdresa.get(adresa).toString());
                  ser.endTag("", fAdresa.getName());
                }

                ser.endTag("", f.getName());
              }
            }

            ser.endTag("", fieldPozivnicaIn.getName());
          }
        }
        else {
          ser.startTag("", fieldPozivnicaIn.getName());
          if(fieldPozivnicaIn.get(pozivnica) != null)
            ser.text(fieldPozivnicaIn.get(pozivnica).toString());
          ser.endTag("", fieldPozivnicaIn.getName());
        }
      }

      ser.endTag("", "PozivnicaIn");
      ser.endDocument();

      // Removes the literal empty element <$change /> from the text, so a field of that name
      // leaves no trace in the stored XML.
      String s = os.toString().replace("<$change />", "");

      settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
      editor = settings.edit();

      // The count is raised before storing. With three saved invitations, the new one is stored as
      // invitation4 and the count becomes 4.
      int invitationCount = settings.getInt("invitationCount", 0);
      invitationCount++;

      editor.putInt("invitationCount", invitationCount);
      editor.putString("invitation" + String.valueOf(invitationCount), s);
      editor.commit();

    } catch (Exception ex) {
    }
  }

  /**
   * Stores the listener in the static field that the action 2 success alert reads.
   */
  void setCustomEventListener(FinishActivityListener eventListener) {
    finishActivityListener = eventListener;
  }

  /**
   * Animates a section open or shut and returns its new state; isVisible false means expand and
   * true means collapse. The duration is one millisecond per density-independent pixel of height,
   * so 300 px at density 2 gives 150 ms. On an exception the state is still reported as toggled.
   */
  public boolean ExpandCollapseView (final View v, boolean isVisible, Button btn) {
    try
    {
      if(!isVisible) //expand
      {
        // to get the panel layout height
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // get the height of the panel
        final int targetHeight = v.getMeasuredHeight();

        // set the height to 1 at the beginning.
        v.getLayoutParams().height = 1;

        // to make panel visible
        v.setVisibility(View.VISIBLE);

        // The height grows from 1 to the measured height in step with the interpolated time. It
        // ends on WRAP_CONTENT so that later content changes can resize the section.
        Animation flipAnimation = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            if (interpolatedTime == 1) {
              // when the ExpandCollapseView expand completely
              v.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
              v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            }
            v.requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

        // 1dp per millisecond
        flipAnimation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(flipAnimation);
      }
      else //collapse
      {
        // Collapsing starts from the last measured height, for example 300 px shrinking to 150 px
        // halfway, and ends by hiding the view rather than setting a zero height.
        final int initialHeight = v.getMeasuredHeight();
        Animation flipAnimation = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            if (interpolatedTime == 1) {
              // when the ExpandCollapseView collapse completely
              v.setVisibility(View.GONE);
            } else {
              v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
              v.requestLayout();
            }
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

        // 1dp per millisecond
        flipAnimation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(flipAnimation);
      }

      // isVisible still holds the old state here, so a collapsing section gets the down arrow and
      // an expanding one the up arrow.
      btn.setBackgroundResource(isVisible ? R.drawable.arrow_down : R.drawable.arrow_up);

      isVisible = !isVisible;
      return isVisible;
    } catch (Exception ex) {
    }

    return !isVisible;
  }


    /**
     * Handles one web service response list. Position 1 holds the action code; position 2 the
     * status, where "0" is success and "-1" a connection failure; position 3 the result or a
     * Rezultat with the error texts. Each case dismisses the progress dialog where one was shown,
     * updates shared state and may send the next request. Every exception is swallowed.
     */
    public void UseWebServiceResponse(ArrayList<Object> response) {
        try {
            webServiceActiveAction = response.get(1).toString();
            if (response.get(2).equals("-1")) {
                progressDialog.dismiss();
                adb.setMessage(rsAlrWebServiceConnection)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
            switch (webServiceActiveAction) {
                // Submit: success shows the invitation id formatted into its string, plus any
                // trimmed messages, each after a blank line. The alert cannot be cancelled, so
                // only its OK button closes it, and that button finishes the screen.
                case "2":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        PozivnicaOut pozivnicaOut = (PozivnicaOut) response.get(3);
                        Rezultat rezultat = (Rezultat) response.get(4);

                        adb.setMessage(String.format(rsInvitationID, pozivnicaOut.IdPozivnica) +
                                        (pozivnicaOut.Poruke != null ? "\n\n" + pozivnicaOut.Poruke.trim() : "") +
                                        (rezultat.PorukaKorisnik != null ? "\n\n" + rezultat.PorukaKorisnik.trim() : ""))
                                .setTitle("")
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (finishActivityListener != null)
                                            finishActivityListener.onEvent();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setCancelable(false)
                                .show();
                        return;
                    }

                    // A failed submit shows PorukaKorisnik, or Poruka when that is null or empty.
                    Rezultat vrMessage;
                    vrMessage = (Rezultat) response.get(3);

                    adb.setMessage(vrMessage.PorukaKorisnik == null || vrMessage.PorukaKorisnik.equals("") ? vrMessage.Poruka : vrMessage.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                // City lookup: the names fill the shared adapter on the active field, and its
                // dropdown opens. The party's city id is then cleared and set again only if a
                // returned name equals the field text, ignoring case, so typing a full name
                // resolves it without a pick.
                case "3":
                    if (response.get(2).equals("0")) {
                        getNaseljeOut = (GetNaseljeOut) response.get(3);
                        List<String> nasNazivi = new ArrayList<String>();
                        for (Naselje naselje : getNaseljeOut.Naselja) {
                            nasNazivi.add(naselje.Naziv);
                        }
                        actvAdapter.clear();
                        actvAdapter.addAll(nasNazivi);
                        // The adapter is attached on every response because it moves between the
                        // six fields.
                        activeActv.setAdapter(actvAdapter);
                        actvAdapter.notifyDataSetChanged();
                        activeActv.showDropDown();

                        String nasId = activeActv.getResources().getResourceName(activeActv.getId()).toLowerCase();

                        if (nasId.contains("sender"))
                            senderCityId = "";
                        if (nasId.contains("receiver"))
                            receiverCityId = "";
                        if (nasId.contains("delivery"))
                            deliveryCityId = "";

                        for (Naselje naselje : getNaseljeOut.Naselja) {
                            if (naselje.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                if (nasId.contains("sender"))
                                    senderCityId = Integer.toString(naselje.Id);
                                if (nasId.contains("receiver"))
                                    receiverCityId = Integer.toString(naselje.Id);
                                if (nasId.contains("delivery"))
                                    deliveryCityId = Integer.toString(naselje.Id);
                            }
                        }
                        return;
                    }
                    Rezultat rezultat = (Rezultat) response.get(3);

                    adb.setMessage(rezultat.Poruka)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                // Street lookup, handled the same way with streets and street ids.
                case "4":
                    if (response.get(2).equals("0")) {
                        getUlicaOut = (GetUlicaOut) response.get(3);
                        List<String> ulNazivi = new ArrayList<String>();
                        for (Ulica ulica : getUlicaOut.Ulice) {
                            ulNazivi.add(ulica.Naziv);
                        }
                        actvAdapter.clear();
                        actvAdapter.addAll(ulNazivi);
                        activeActv.setAdapter(actvAdapter);
                        actvAdapter.notifyDataSetChanged();
                        activeActv.showDropDown();

                        String ulId = activeActv.getResources().getResourceName(activeActv.getId()).toLowerCase();

                        if (ulId.contains("sender"))
                            senderStreetId = "";
                        if (ulId.contains("receiver"))
                            receiverStreetId = "";
                        if (ulId.contains("delivery"))
                            deliveryStreetId = "";

                        for (Ulica ulica : getUlicaOut.Ulice) {
                            if (ulica.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                if (ulId.contains("sender"))
                                    senderStreetId = Integer.toString(ulica.Id);
                                if (ulId.contains("receiver"))
                                    receiverStreetId = Integer.toString(ulica.Id);
                                if (ulId.contains("delivery"))
                                    deliveryStreetId = Integer.toString(ulica.Id);
                            }
                        }
                        return;
                    }
                    Rezultat rezulatat = (Rezultat) response.get(3);

                    adb.setMessage(rezulatat.Poruka)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                // Address check chain. Each successful check with a PAK stores it for the
                // confirmation page and sends the next check: sender, then receiver, then the
                // delivery address when courier delivery with a different address is chosen. A
                // final postage request then reveals the confirmation page.
                case "6":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        ProveraAdreseOut proveraAdreseOut = (ProveraAdreseOut) response.get(3);
                        // A result without a PAK but with messages shows them and resets the
                        // chain; with neither, the chain simply stops.
                        if (proveraAdreseOut.Pak != null) {
                            // Sender step: addressChecked moves to 1 when a delivery check will
                            // follow, and to 2 otherwise.
                            if (addressChecked == 0) {
                                senderPak = "PAK: " + proveraAdreseOut.Pak;
                                senderPostNumber = proveraAdreseOut.PostanskiBroj + " ";

                                if (rbtSelectedDeliveryMethod.getId() == R.id.rbtCourierDelivery && chkDifferentDeliveryAddress.isChecked()) {
                                    checkDeliveryPak = true;
                                    addressChecked = 1;
                                } else {
                                    checkDeliveryPak = false;
                                    addressChecked = 2;
                                }

                                // The postal-code-only method checks the receiver by postal code
                                // alone, with type 2 and zero ids.
                                if (rbtTodayForTomorrow.isChecked()) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(2);
                                    proveraAdreseIn.setIdRukovanje(71);
                                    proveraAdreseIn.setIdNaselje(0);
                                    proveraAdreseIn.setIdUlica(0);
                                    proveraAdreseIn.setBrojPodbroj("");
                                    proveraAdreseIn.setPostanskiBroj(txtReceiverPostalCode.getText().toString());

                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                } else {
                                    // Other methods check the receiver by its resolved ids. An
                                    // unresolved id moves focus there and stops the chain without
                                    // an alert, until an address edit resets addressChecked.
                                    if (!receiverCityId.equals("") && !receiverStreetId.equals("")) {
                                        ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                        proveraAdreseIn.setTipAdrese(2);
                                        proveraAdreseIn.setIdRukovanje(29);
                                        proveraAdreseIn.setIdNaselje(Integer.parseInt(receiverCityId));
                                        proveraAdreseIn.setIdUlica(Integer.parseInt(receiverStreetId));
                                        proveraAdreseIn.setBrojPodbroj(txtReceiverNumber.getText().toString());

                                        new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                    } else {
                                        if (receiverCityId.equals(""))
                                            txtReceiverCity.requestFocus();
                                        else if (receiverStreetId.equals(""))
                                            txtReceiverStreet.requestFocus();
                                    }
                                }
                            } else if (addressChecked == 1) {
                                // Receiver step when a delivery check follows; the delivery
                                // address is then checked with type 0.
                                receiverPak = "PAK: " + proveraAdreseOut.Pak;
                                receiverPostNumber = proveraAdreseOut.PostanskiBroj + " ";

                                addressChecked = 2;

                                if (!deliveryCityId.equals("") && !deliveryStreetId.equals("")) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(0);
                                    proveraAdreseIn.setIdRukovanje(29);
                                    proveraAdreseIn.setIdNaselje(Integer.parseInt(deliveryCityId));
                                    proveraAdreseIn.setIdUlica(Integer.parseInt(deliveryStreetId));
                                    proveraAdreseIn.setBrojPodbroj(txtDeliveryNumber.getText().toString());

                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                } else {
                                    if (deliveryCityId.equals(""))
                                        txtDeliveryCity.requestFocus();
                                    else if (deliveryStreetId.equals(""))
                                        txtDeliveryStreet.requestFocus();
                                }
                            } else if (addressChecked == 2) {
                                // Last step: checkDeliveryPak says whether this result belongs to
                                // the delivery address or to the receiver.
                                if (checkDeliveryPak) {
                                    deliveryPak = "PAK: " + proveraAdreseOut.Pak;
                                    deliveryPostNumber = proveraAdreseOut.PostanskiBroj + " ";
                                } else {
                                    receiverPak = "PAK: " + proveraAdreseOut.Pak;
                                    receiverPostNumber = proveraAdreseOut.PostanskiBroj + " ";
                                }

                                // Reset so that the next order starts the chain from the sender
                                // again.
                                addressChecked = 0;

                                // Fills the confirmation page from the form and from the PAK and
                                // postal numbers gathered by the chain.
                                lblConfirmationSenderName.setText(txtSenderName.getText().toString());
                                lblConfirmationSenderCity.setText(senderPostNumber + txtSenderCity.getText().toString());
                                lblConfirmationSenderStreet.setText(txtSenderStreet.getText().toString());
                                lblConfirmationSenderPak.setText(senderPak);
                                lblConfirmationSenderNumber.setText(txtSenderNumber.getText());
                                lblConfirmationSenderApartment.setText(txtSenderApartment.getText());
                                lblConfirmationSenderContact.setText(txtSenderContact.getText().toString());

                                lblConfirmationReceiverName.setText(txtReceiverName.getText().toString());
                                lblConfirmationReceiverCity.setText(receiverPostNumber + txtReceiverCity.getText().toString());
                                lblConfirmationReceiverStreet.setText(txtReceiverStreet.getText().toString());
                                lblConfirmationReceiverPak.setText(receiverPak);
                                lblConfirmationReceiverNumber.setText(txtReceiverNumber.getText());
                                lblConfirmationReceiverApartment.setText(txtReceiverApartment.getText());
                                lblConfirmationReceiverContact.setText(txtReceiverContact.getText().toString());

                                lblConfirmationDeliveryMethod.setText(rbtSelectedDeliveryMethod.getText());
                                if (rbtSelectedDeliveryMethod.getId() == R.id.rbtCourierDelivery && chkDifferentDeliveryAddress.isChecked()) {
                                    lblConfirmationDeliveryCity.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryCity.setText(deliveryPostNumber + txtDeliveryCity.getText().toString());

                                    lblConfirmationDeliveryStreet.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryStreet.setText(txtDeliveryStreet.getText().toString());

                                    lblConfirmationDeliveryPak.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryPak.setText(deliveryPak);

                                    lblConfirmationDeliveryNumber.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryNumber.setText(txtDeliveryNumber.getText().toString());

                                    lblConfirmationDeliveryApartment.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryApartment.setText(txtDeliveryApartment.getText().toString());

                                    lblConfirmationDeliveryContact.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryContact.setText(txtDeliveryContact.getText().toString());
                                } else {
                                    lblConfirmationDeliveryCity.setVisibility(View.GONE);

                                    lblConfirmationDeliveryStreet.setVisibility(View.GONE);

                                    lblConfirmationDeliveryPak.setVisibility(View.GONE);

                                    lblConfirmationDeliveryNumber.setVisibility(View.GONE);

                                    lblConfirmationDeliveryApartment.setVisibility(View.GONE);

                                    lblConfirmationDeliveryContact.setVisibility(View.GONE);
                                }
                                lblConfirmationDeliveryDate.setText(txtDeliveryDate.getText().toString());

                                // A PE box shows the chosen type name instead of the radio
                                // button's text.
                                if (rbtSelectedShipmentMethod == rbtPeBox)
                                    lblConfirmationShipmentMethod.setText(peBoxTip.Naziv);
                                else
                                    lblConfirmationShipmentMethod.setText(rbtSelectedShipmentMethod.getText().toString());
                                // The mass text is shown as typed, or 0 when empty, followed by
                                // Kg.
                                lblConfirmationShipmentMass.setText((!txtShipmentMass.getText().toString().equals("") ? txtShipmentMass.getText().toString() : "0") + " Kg");
                                lblConfirmationShipmentContent.setText(txtShipmentContent.getText());

                                if (chkValueShipement.isChecked()) {
                                    lblConfirmationShipmentValueLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentValue.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentValue.setText(!txtShipmentAmount.getText().toString().equals("") ? txtShipmentAmount.getText().toString() : "0");
                                } else {
                                    lblConfirmationShipmentValueLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentValue.setVisibility(View.GONE);
                                }

                                if (chkDeliveryInPerson.isChecked() || chkReturnee.isChecked() || chkSMSConfirmation.isChecked()) {
                                    lblConfirmationOtherServicesLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationOtherServices.setVisibility(View.VISIBLE);
                                    // Lists the ticked services one per line: the
                                    // delivery-in-person text, the returnee text, then SMS.
                                    lblConfirmationOtherServices.setText((chkDeliveryInPerson.isChecked() ? rsChkDeliveryInPerson + "\n" : "") +
                                            (chkReturnee.isChecked() ? rsChkReturnee + "\n" : "") + (chkSMSConfirmation.isChecked() ? "SMS" : ""));
                                } else {
                                    lblConfirmationOtherServicesLabel.setVisibility(View.GONE);
                                    lblConfirmationOtherServices.setVisibility(View.GONE);
                                    lblConfirmationOtherServices.setText("");
                                }

                                if (chkPurchaseAmount.isChecked()) {
                                    lblConfirmationShipmentPurchaseAmountLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentPurchaseAmount.setText(!txtShipmentPurchaseAmount.getText().toString().equals("") ? txtShipmentPurchaseAmount.getText().toString() : "0");

                                    if (rbtSelectedPurchaseDocument != null) {
                                        lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.VISIBLE);
                                        lblConfirmationShipmentPurchaseDocument.setVisibility(View.VISIBLE);
                                        lblConfirmationShipmentPurchaseDocument.setText(rbtSelectedPurchaseDocument.getText());

                                        // The account is shown as the three parts joined with
                                        // dashes; model and reference are shown only when a
                                        // reference number is entered.
                                        if (rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder) {
                                            lblConfirmationShipmentAccountLabel.setVisibility(View.VISIBLE);
                                            lblConfirmationShipmentAccount.setVisibility(View.VISIBLE);
                                            lblConfirmationShipmentAccount.setText(txtAccount1.getText().toString() + "-" +
                                                    txtAccount2.getText().toString() + "-" + txtAccount3.getText().toString());

                                            if (!txtReferenceNumber.getText().toString().equals("")) {
                                                lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.VISIBLE);
                                                lblConfirmationShipmentModelReferenceNumber.setVisibility(View.VISIBLE);
                                                lblConfirmationShipmentModelReferenceNumber.setText(txtModel.getText().toString() + " " +
                                                        txtReferenceNumber.getText().toString());
                                            } else {
                                                lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                                lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                            }
                                        } else {
                                            lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                            lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                            lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                            lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                        }
                                    } else {
                                        lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentPurchaseDocument.setVisibility(View.GONE);
                                        lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                        lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                    }
                                } else {
                                    lblConfirmationShipmentPurchaseAmountLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseAmount.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseDocument.setVisibility(View.GONE);
                                    lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                    lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                }

                                lblConfirmationPaymentMethod.setText(rbtSelectedPaymentMethod.getText());
                                // The agreement ID appears on the confirmation page only for the
                                // invoice methods.
                                if (rbtSelectedPaymentMethod.getId() == R.id.rbtSenderInvoice || rbtSelectedPaymentMethod.getId() == R.id.rbtReceiverInvoice) {
                                    lblConfirmationAgreementIDLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationAgreementID.setVisibility(View.VISIBLE);
                                    lblConfirmationAgreementID.setText(txtAgreementID.getText());
                                } else {
                                    lblConfirmationAgreementIDLabel.setVisibility(View.GONE);
                                    lblConfirmationAgreementID.setVisibility(View.GONE);
                                }

                                // Shows the email address saved in settings.
                                lblConfirmationEmail.setText(settings.getString("email", ""));

                                // The final postage request mirrors the one in the order button;
                                // checkMassMode makes its response reveal the confirmation page.
                                PostarinaPosiljkeIn postarinaPosiljkeIn = new PostarinaPosiljkeIn();
                                postarinaPosiljkeIn.IdZemlja = "0";
                                postarinaPosiljkeIn.IdRukovanje = rbtTodayForTomorrow19.isChecked() ? 58 : rbtTodayForToday.isChecked() ? 30 :
                                        rbtTodayForNow.isChecked() ? 55 : rbtPeBox.isChecked() ? 76 : 71;
                                postarinaPosiljkeIn.Masa = (int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000);

                                postarinaPosiljkeIn.Vrednost = (int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);

                                postarinaPosiljkeIn.Otkupnina = (int) (Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100);

                                if (chkPurchaseAmount.isChecked())
                                    postarinaPosiljkeIn.VrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder ? "N" :
                                            rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPostalOrder ? "P" : "E";

                                postarinaPosiljkeIn.PosebneUsluge = "";
                                if (chkReturnee.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("AR") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "AR" : "#AR" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("AR") ? "AR" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("AR") ? "AR#" : "#AR", "");

                                if (chkDeliveryInPerson.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("LU") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "LU" : "#LU" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("LU") ? "LU" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("LU") ? "LU#" : "#LU", "");

                                if (chkSMSConfirmation.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("SMS") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "SMS" : "#SMS" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("SMS") ? "SMS" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS", "");

                                if (rbtPeBox.isChecked())
                                    postarinaPosiljkeIn.IdPeBoxTip = peBoxTip.Id;

                                checkMassMode = true;
                                new MyAsyncTask().execute("SendPeShipment", "11", postarinaPosiljkeIn);
                            }
                        } else if (proveraAdreseOut.Poruke != null) {
                            addressChecked = 0;

                            adb.setMessage(proveraAdreseOut.Poruke)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        return;
                    }
                    // An unsuccessful check resets the chain and shows the user message.
                    addressChecked = 0;

                    Rezultat rezultatSendPe = (Rezultat) response.get(3);
                    adb.setMessage(rezultatSendPe.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                // Postage: success shows the fee, then continues whichever check asked for it.
                case "11":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        PostarinaOut postarinaOut = (PostarinaOut) response.get(3);
                        try {
                            // Iznos is in hundredths and is formatted with two decimals using the
                            // default locale's separator, so 12345 shows as 123.45. Below one unit
                            // the pattern prints no leading zero, so 50 shows as .50.
                            double postarina = postarinaOut.Iznos;
                            postarina /= 100;
                            DecimalFormat df = new DecimalFormat("#.00");
                            lblConfirmationShipingFee.setText(String.valueOf(df.format(postarina)));

                            // The purchase amount check passed. The order button is clicked again,
                            // and with purchaseAmountOK now true it takes the normal validation
                            // path.
                            if (checkPurchaseAmountMode) {
                                checkPurchaseAmountMode = false;
                                purchaseAmountOK = true;
                                btnOrder.performClick();
                            }

                            // The final check of the address chain passed, so the form is swapped
                            // for the confirmation page.
                            if (checkMassMode) {
                                checkMassMode = false;
                                massOK = true;

                                scvSendPeShipmentConfirmation.setVisibility(View.VISIBLE);
                                rltConfirmationButtons.setVisibility(View.VISIBLE);
                                scvSendPeShipment.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // A failed postage check clears both modes, so the next order starts them
                        // afresh.
                        if (checkPurchaseAmountMode) {
                            checkPurchaseAmountMode = false;
                            purchaseAmountOK = false;
                        }

                        if (checkMassMode) {
                            checkMassMode = false;
                            massOK = false;
                        }

                        Rezultat rezultatPostarina = (Rezultat) response.get(3);
                        adb.setMessage(rezultatPostarina.PorukaKorisnik)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                    break;
                // Document types: the spinner list is rebuilt as the placeholder followed by every
                // name, so list index i sits at spinner position i + 1.
                case "24":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        vrstaIspraveOut = (VrstaIspraveOut) response.get(3);
                        if (vrstaIspraveOut.Vrste != null) {
                            List<String> vrstNazivi = new ArrayList<String>();
                            vrstNazivi.add(rsLblChooseType);
                            for (VrstaIsprave isprava : vrstaIspraveOut.Vrste) {
                                vrstNazivi.add(isprava.Naziv);
                            }

                            spnPersonalDocTypeAdapter.clear();
                            spnPersonalDocTypeAdapter.addAll(vrstNazivi);
                            spnPersonalDocTypeAdapter.notifyDataSetChanged();

                            // An invitation's document type is selected by IdVrsta - 1, used both
                            // as the spinner position and as the list index.
                            if (spnPersonalDocTypeFromDatabaseInvitation) {
                                spnPersonalDocTypeFromDatabaseInvitation = false;

                                spnPersonalDocType.setSelection(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.IdVrsta - 1);
                                vrstaIsprave = vrstaIspraveOut.Vrste.get(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.IdVrsta - 1);
                            } else if (settings.getBoolean("automaticFillIn", false)) {
                                int vrstaIspraveId = settings.getInt("personalDocTypeId", -1);

                                for (int i = 0; i < vrstaIspraveOut.Vrste.size(); i++) {
                                    VrstaIsprave vrstaIspr = vrstaIspraveOut.Vrste.get(i);

                                    if (vrstaIspr.Id == vrstaIspraveId) {
                                        vrstaIsprave = vrstaIspr;
                                        spnPersonalDocType.setSelection(i + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // PE box types are rebuilt and preselected in the same way, from the invitation's
                // type or from the saved type when the saved method is peBox.
                case "25":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        peBoxTipOut = (PeBoxTipOut) response.get(3);
                        if (peBoxTipOut.Vrste != null) {
                            List<String> peBoxTips = new ArrayList<String>();
                            peBoxTips.add(rsLblChooseType);
                            for (PeBoxTip pebt : peBoxTipOut.Vrste) {
                                peBoxTips.add(pebt.Naziv);
                            }

                            spnPeBoxTypeAdapter.clear();
                            spnPeBoxTypeAdapter.addAll(peBoxTips);
                            spnPeBoxTypeAdapter.notifyDataSetChanged();

                            if (spnPeBoxLoadFromDatabaseInvitation) {
                                spnPeBoxLoadFromDatabaseInvitation = false;

                                // With an invitation, IdPeBoxTip - 1 serves as both the spinner
                                // position and the list index.
                                spnPeBoxType.setSelection(pozivnicaFromDatabase.PozivnicaIn.IdPeBoxTip - 1);
                                peBoxTip = peBoxTipOut.Vrste.get(pozivnicaFromDatabase.PozivnicaIn.IdPeBoxTip - 1);
                            } else if (settings.getBoolean("automaticFillIn", false) && settings.getString("selectedShipmentMethod", "").equals("peBox")) {
                                int peBoxTipId = settings.getInt("peBoxTypeId", -1);

                                for (int i = 0; i < peBoxTipOut.Vrste.size(); i++) {
                                    PeBoxTip pebt = peBoxTipOut.Vrste.get(i);

                                    if (pebt.Id == peBoxTipId) {
                                        peBoxTip = pebt;
                                        spnPeBoxType.setSelection(i + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                // PAK address lookup: the party named in personAddress gets its city and street
                // ids and names. addressViaPak is set to 0 first, so the address watchers count
                // off the two setText calls that follow and start no lookups.
                case "101":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        AdresaIzPakaOut adresaIzPakaOut = (AdresaIzPakaOut) response.get(3);

                        addressViaPak = 0;
                        if (personAddress.equals("sender")) {
                            senderCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtSenderCity.setText(adresaIzPakaOut.Naselje);

                            senderStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtSenderStreet.setText(adresaIzPakaOut.Ulica);
                        } else if (personAddress.equals("receiver")) {
                            receiverCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtReceiverCity.setText(adresaIzPakaOut.Naselje);

                            receiverStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtReceiverStreet.setText(adresaIzPakaOut.Ulica);
                        } else if (personAddress.equals("delivery")) {
                            deliveryCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtDeliveryCity.setText(adresaIzPakaOut.Naselje);

                            deliveryStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtDeliveryStreet.setText(adresaIzPakaOut.Ulica);
                        }

                        return;
                    }
                    Rezultat rezultatPak = (Rezultat) response.get(3);

                    adb.setMessage(rezultatPak.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Fills the payment order fields from the saved profile; an empty saved purpose falls back to
     * the code 189.
     */
    private void setAccountFromSetting() {
        txtPaymentPurpose.setText(settings.getString("code", ""));
        if (txtPaymentPurpose.getText().toString().trim().equals(""))
            txtPaymentPurpose.setText("189");

        txtAccount1.setText(settings.getString("account1", ""));
        txtAccount2.setText(settings.getString("account2", ""));
        txtAccount3.setText(settings.getString("account3", ""));
        txtModel.setText(settings.getString("model", ""));

        txtReferenceNumber.setText(settings.getString("reference", ""));
    }

    /**
     * Postal-code-only layout: receiver city, street, number and apartment are hidden and the
     * postal code field is shown; unhandleReceiverTodayTomorrow reverses this.
     */
    private void handleReceiverTodayTomorrow() {

        txtReceiverCity.setVisibility(View.GONE);
        txtReceiverStreet.setVisibility(View.GONE);
        txtReceiverNumber.setVisibility(View.GONE);
        btnReceiverNumberInfo.setVisibility(View.GONE);
        txtReceiverApartment.setVisibility(View.GONE);

        txtReceiverPostalCode.setVisibility(View.VISIBLE);
    }

    private void unhandleReceiverTodayTomorrow() {
        txtReceiverCity.setVisibility(View.VISIBLE);
        txtReceiverStreet.setVisibility(View.VISIBLE);
        txtReceiverNumber.setVisibility(View.VISIBLE);
        btnReceiverNumberInfo.setVisibility(View.VISIBLE);
        txtReceiverApartment.setVisibility(View.VISIBLE);
        txtReceiverPostalCode.setVisibility(View.GONE);
    }

    /**
     * PE box layout: shows the type spinner and the receipt number, and fixes the payment to
     * sender cash by disabling the other three methods. It also unticks and hides delivery in
     * person, returnee and SMS.
     */
    private void handleReceiverPeBox() {
        spnPeBoxType.setVisibility(View.VISIBLE);
        rltPaymentMethod.setVisibility(View.VISIBLE);

        rbtSenderCash.setChecked(true);
        rbtSenderInvoice.setEnabled(false);

        rbtReceiverCash.setEnabled(false);
        rbtReceiverInvoice.setEnabled(false);

        chkDeliveryInPerson.setVisibility(View.GONE);
        chkDeliveryInPerson.setChecked(false);

        chkReturnee.setChecked(false);
        chkSMSConfirmation.setChecked(false);

        chkReturnee.setVisibility(View.GONE);

        // performClick runs the sender cash listener, so rbtSelectedPaymentMethod and the payment
        // visibility follow; setChecked above only marks the button.
        rbtSenderCash.performClick();

        chkSMSConfirmation.setVisibility(View.GONE);

        rltRcvNumber.setVisibility(View.VISIBLE);

        // When a PE box type id is saved, the type list is fetched at once so that the action 25
        // response can preselect that type.
        if (settings.getInt("peBoxTypeId", -1) != -1) {
            progressDialog.show();
            new MyAsyncTask().execute("SendPeShipment", "25", "");
        }
    }

    /**
     * Leaves the PE box layout: hides the spinner and the receipt number, and re-enables the other
     * payment methods and the service boxes. It does not change which payment method is checked.
     */
    private void unhandleReceiverPeBox() {
        spnPeBoxType.setVisibility(View.GONE);
        rltPaymentMethod.setVisibility(View.VISIBLE);
        rbtSenderInvoice.setEnabled(true);

        rbtReceiverCash.setEnabled(true);
        rbtReceiverInvoice.setEnabled(true);

        chkDeliveryInPerson.setVisibility(View.VISIBLE);

        chkReturnee.setVisibility(View.VISIBLE);

        chkSMSConfirmation.setVisibility(View.VISIBLE);

        rltRcvNumber.setVisibility(View.GONE);
    }

    /**
     * Requests the permissions that are not yet granted. When all are granted, it sets
     * checkPermission to 0 and calls onRequestPermissionsResult itself with every result granted,
     * so one callback path handles both cases.
     */
    protected void checkPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();// check all required dynamic permissions
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            final int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            // request all missing permissions
            final String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    1);
        } else {
            checkPermission = 0;
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(1, REQUIRED_SDK_PERMISSIONS, grantResults);
        }
    }

    /**
     * Only the scanner's result is used: parseActivityResult returns null for other request codes,
     * and a scan's contents become the receipt number.
     */
    @Override
    protected void onActivityResult(int uRequestCode, int uResultCode, @Nullable Intent uData) {
        try {
            super.onActivityResult(uRequestCode, uResultCode, uData);

            IntentResult scanResult = IntentIntegrator.parseActivityResult(uRequestCode, uResultCode, uData);

            if (scanResult != null) {
                txtRcvNumber.setText(scanResult.getContents());

                // Applies the saved language again, in the same way as onCreate.
                Locale myLocale = new Locale(settings.getString("language", ""));
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both overrides only call the superclass; the form state lives in the views and in the static
     * fields.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }
}
