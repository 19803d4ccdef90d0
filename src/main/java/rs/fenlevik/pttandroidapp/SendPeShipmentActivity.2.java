package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import barcodereader.IntentIntegrator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Order screen for a shipment. A form pane and a confirmation pane share one layout. Lookups and
 * submissions go through MyAsyncTask with the screen name "SendPeShipment" and an action code.
 * Most state is static, so it outlives a single instance and is reset at the start of onCreate.
 */
public class SendPeShipmentActivity extends AppCompatActivity {

    /**
     * The field whose text started the current lookup. Its text is matched against the results
     * when the user picks an item.
     */
    public static AutoCompleteTextView activeActv;
    public static MyAutoCompleteAdapter actvAdapter;
    /**
     * Set by an item pick and cleared once the pick's text change has been matched.
     */
    public static boolean actvItemSelected;
    public static AlertDialog.Builder adb;
    /**
     * addressChecked is reset to 0 by any address edit. addressViaPak at 2 means lookups are
     * active, and below 2 each text change only counts up.
     */
    public static int addressChecked, addressViaPak;
    public static Button btnAgreementIDInfo, btnDateInfo, btnDeliveryNumberInfo, btnDeliveryPak, btnOrder, btnReceiverContactInfo, btnReceiverInfo, btnReceiverNumberInfo, btnReceiverPak, btnSenderInfo, btnSenderNumberInfo, btnSenderPak, btnServiceTypesInfo, btnShipmentMassInfo, btnShipmentPurchaseAmountInfo, btnShipmentValueInfo, btnTodayForNowInfo;
    public static CheckBox chkDeliveryInPerson, chkDifferentDeliveryAddress, chkPurchaseAmount, chkReturnee, chkSMSConfirmation, chkValueShipement;
    public static View csvSendShipment;
    /**
     * An empty id means the delivery city or street has not been resolved. It must hold digits by
     * the time the order is confirmed.
     */
    public static String deliveryCityId = "", deliveryStreetId = "";
    public static SharedPreferences.Editor editor;
    public static GetNaseljeOut getNaseljeOut;
    public static GetUlicaOut getUlicaOut;
    public static boolean isDatabaseInvitation;
    /**
     * Toggle states for the three postal-code panels. They are static and not reset in onCreate,
     * so a new instance starts from the last toggled state.
     */
    public static boolean isDeliveryPakShown, isReceiverPakShown, isSenderPakShown;
    public static TextView lblAccount, lblConfirmationAgreementID, lblConfirmationAgreementIDLabel, lblConfirmationDeliveryApartment, lblConfirmationDeliveryCity, lblConfirmationDeliveryContact, lblConfirmationDeliveryDate, lblConfirmationDeliveryMethod, lblConfirmationDeliveryNumber, lblConfirmationDeliveryPak, lblConfirmationDeliveryStreet, lblConfirmationEmail, lblConfirmationOtherServices, lblConfirmationOtherServicesLabel, lblConfirmationPaymentMethod, lblConfirmationReceiverApartment, lblConfirmationReceiverCity, lblConfirmationReceiverContact, lblConfirmationReceiverName, lblConfirmationReceiverNumber, lblConfirmationReceiverPak, lblConfirmationReceiverStreet, lblConfirmationSenderApartment, lblConfirmationSenderCity, lblConfirmationSenderContact, lblConfirmationSenderName, lblConfirmationSenderNumber, lblConfirmationSenderPak, lblConfirmationSenderStreet, lblConfirmationShipingFee, lblConfirmationShipmentAccount, lblConfirmationShipmentAccountLabel, lblConfirmationShipmentContent, lblConfirmationShipmentMass, lblConfirmationShipmentMethod, lblConfirmationShipmentModelReferenceNumber, lblConfirmationShipmentModelReferenceNumberLabel, lblConfirmationShipmentPurchaseAmount, lblConfirmationShipmentPurchaseAmountLabel, lblConfirmationShipmentPurchaseDocument, lblConfirmationShipmentPurchaseDocumentLabel, lblConfirmationShipmentValue, lblConfirmationShipmentValueLabel, lblModelReferenceNumber, lblPaymentPurpose, lblShipmentTime;
    public static LicnaIsprava licnaIsprava;
    public static PeBoxTip peBoxTip;
    public static PeBoxTipOut peBoxTipOut;
    /**
     * Which block ("sender", "receiver" or "delivery") the pending postal-code address request
     * belongs to. Each request overwrites it.
     */
    public static String personAddress = "";
    public static ProgressDialog progressDialog;
    public static RadioGroup rbgPaymentMethod;
    public static RadioButton rbtCourierDelivery, rbtOTKPaymentOrder, rbtOTKPostalOrder, rbtOTKPostnetOrder, rbtPeBox, rbtPostDelivery, rbtReceiverCash, rbtReceiverInvoice, rbtSenderCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            settings = getSharedPreferences("PTTMobAppSettings", MODE_PRIVATE);
            String languageToLoad = settings.getString("language", "");
            // The saved language is applied before setContentView so that the inflated layout and
            // every getString below use it.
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
            peBoxTipOut = null;
            vrstaIspraveOut = null;

            // One builder is reused for most alerts. Anything set on it, such as the title,
            // carries over to later dialogs built from it.
            adb = new AlertDialog.Builder(this);

            // Strings are read after the locale change so they come out in the chosen language.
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

            settings = getSharedPreferences("PTTMobAppSettings", MODE_PRIVATE);
            editor = settings.edit();

            // Spinner dialog that is shown before requests that wait on the server.
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            timer = new Timer();

            csvSendShipment = findViewById(R.id.csvSendPeShipment);

            // The form starts visible, and the confirmation pane and its buttons start hidden. The
            // cancel button restores this state.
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
            btnDeliveryNumberInfo.setVisibility(View.GONE);
            chkDifferentDeliveryAddress = findViewById(R.id.chkDifferentDeliveryAddress);

            chkValueShipement = findViewById(R.id.chkValueShipment);
            chkPurchaseAmount = findViewById(R.id.chkPurchaseAmount);
            chkDeliveryInPerson = findViewById(R.id.chkDeliveryInPerson);
            chkReturnee = findViewById(R.id.chkReturnee);

            chkSMSConfirmation = findViewById(R.id.chkSMSConfirmation);

            txtSenderName = findViewById(R.id.txtSenderName);
            // setFilters replaces any filters from the layout, so the length limit must be listed
            // here next to AllCaps. Names are capped at 70 characters.
            txtSenderName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(70)});
            txtSenderCity = findViewById(R.id.txtSenderCity);
            txtSenderCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtSenderStreet = findViewById(R.id.txtSenderStreet);
            txtSenderStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtSenderNumber = findViewById(R.id.txtSenderNumber);
            // House numbers are capped at 9 characters, for the sender, receiver and delivery
            // blocks alike.
            txtSenderNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(9)});
            txtSenderApartment = findViewById(R.id.txtSenderApartment);
            txtSenderContact = findViewById(R.id.txtSenderContact);
            txtSenderPak = findViewById(R.id.txtSenderPak);
            txtReceiverPak = findViewById(R.id.txtReceiverPak);
            txtDeliveryPak = findViewById(R.id.txtDeliveryPak);
            // With automatic fill-in, the sender's text and also the city and street ids are
            // restored, so the order can pass without new lookup picks.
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
            spnPeBoxType = findViewById(R.id.spnPeBoxType);
            spnPeBoxType.setVisibility(View.GONE);

            btnTodayForNowInfo = findViewById(R.id.btnTodayForNowInfo);
            btnTodayForNowInfo.setVisibility(View.GONE);

            btnReceiverContactInfo = findViewById(R.id.btnReceiverContactInfo);
            btnReceiverContactInfo.setVisibility(View.GONE);

            rbtCourierDelivery = findViewById(R.id.rbtCourierDelivery);
            rbtCourierDelivery.setTextColor(Color.parseColor("#243645"));
            rbtCourierDelivery.setTypeface(null, Typeface.BOLD);
            rbtCourierDelivery.setPaintFlags(rbtCourierDelivery.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            rbtPostDelivery = findViewById(R.id.rbtPostDelivery);
            rbtPostDelivery.setTextColor(Color.parseColor("#FFFFFF"));

            RadioGroup deliveryMethodRadioGroup = findViewById(R.id.rbgDeliveryMethod);
            // getCheckedRadioButtonId returns -1 when nothing is checked in the layout, and
            // findViewById then gives null. The click handlers set the real selection.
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
            // The three amount fields each get a decimal filter. Mass and amount are converted
            // from their text at order time.
            txtShipmentMass.setFilters(new InputFilter[]{new DecimalDigitsInputFilter2(10, 3)});
            btnShipmentMassInfo = findViewById(R.id.btnShipmentMassInfo);
            txtShipmentContent = findViewById(R.id.txtShipmentContent);
            txtShipmentContent.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(200)});
            txtShipmentAmount = findViewById(R.id.txtShipmentAmount);
            txtShipmentAmount.setVisibility(View.GONE);
            txtShipmentAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter2(10, 2)});
            btnShipmentValueInfo = findViewById(R.id.btnShipmentValueInfo);
            btnShipmentValueInfo.setVisibility(View.GONE);
            txtShipmentPurchaseAmount = findViewById(R.id.txtPurchaseAmount);
            txtShipmentPurchaseAmount.setVisibility(View.GONE);
            txtShipmentPurchaseAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter2(10, 2)});
            btnShipmentPurchaseAmountInfo = findViewById(R.id.btnShipmentPurchaseAmountInfo);
            btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
            rltPaymentMethod = findViewById(R.id.rltPaymentMethod);
            rltRcvNumber = findViewById(R.id.rltRcvNumber);
            rltPersonalDataDescription = findViewById(R.id.rltPersonalDataDescription);

            txtRcvNumber = findViewById(R.id.txtRcvNumber);
            // 13 characters fits the PE box receipt format checked at order time: "PB", nine
            // digits, "RS".
            txtRcvNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(13)});

            rltPurchaseOrderTypes = findViewById(R.id.rltPurchaseOrderTypes);
            rltPurchaseOrderTypes.setVisibility(View.GONE);

            RadioGroup purchaseOrderTypeRadioGroup = findViewById(R.id.rbgPurchaseOrderTypes);
            int selectedPurchaseOrderType = purchaseOrderTypeRadioGroup.getCheckedRadioButtonId();
            rbtSelectedPurchaseDocument = findViewById(selectedPurchaseOrderType);

            // PAYMENT PURPOSE
            lblPaymentPurpose=findViewById(R.id.lblPaymentPurpose);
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

            // Under the language "sr", the two manufacturers matched by name get a key listener
            // that accepts only digits and a dot for the three amount fields. The conversions at
            // order time also accept a comma.
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if ((manufacturer.toLowerCase().contains("samsung") || manufacturer.toLowerCase().contains("lge")) && settings.getString("language", "").equals("sr")) {
                txtShipmentMass.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtShipmentAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                txtShipmentPurchaseAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            }

            this.setAccountFromSetting();

            // Disable soft keyboard open when click in text
            txtDeliveryDate.setFocusable(false);

            // Pickup time is captured once when the screen opens and is not refreshed before
            // sending. No locale is given, so the default set above applies.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentTime = sdf.format(Calendar.getInstance().getTime());
            lblShipmentTime.setText(currentTime);

            findViewById(R.id.txtConfirmationContact).setFocusable(false);

            // Autocomplete textview
            ArrayList<String> actvItems = new ArrayList<String>();

            actvAdapter = new MyAutoCompleteAdapter(this,
                    android.R.layout.simple_dropdown_item_1line, actvItems);
            for (final AutoCompleteTextView actv : new AutoCompleteTextView[]{txtSenderCity, txtSenderStreet, txtReceiverCity, txtReceiverStreet, txtDeliveryCity, txtDeliveryStreet}) {
                // The resource name is lower-cased and looks like "package:id/txtsendercity".
                // Routing below depends only on the substrings "sender", "receiver", "delivery",
                // "city" and "street", so renaming these view ids changes which branch a field
                // takes.
                final String actvId = actv.getResources().getResourceName(actv.getId()).toLowerCase();
                // Suggestions may open after one character. The lookup itself waits for two.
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
                        // While an invitation is being loaded into the form, watchers neither look
                        // anything up nor clear ids.
                        try {
                            // DATABASE INVITATION
                            if(isDatabaseInvitation)
                                return;
                            // DATABASE INVITATION

                            if (addressViaPak < 2) {
                                addressViaPak++;
                                return;
                            }

                        // The timer is one field shared by all six address fields, so an edit in
                        // any of them cancels a lookup still pending for another. A cancelled
                        // Timer cannot schedule again, which is why a new one is created each
                        // time. Only the last edit within 1000 ms reaches the lookup below.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    addressChecked = 0;
                                    String word = editable.toString();
                                    // While a saved receiver is being loaded, no lookup runs and
                                    // no id is cleared, so the city and street ids restored from
                                    // the entry survive the setText calls that load it.
                                    if (!receiverEntryLoaded) {
                                        // Dobavljanje podataka o naseljima i ulicama
                                        if (!actvItemSelected) {
                                            activeActv = actv;
                                            // Lookups wait for two characters, although the
                                            // dropdown threshold is one.
                                            if (word.length() >= 2) {
                                                if (actvId.contains("city")) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                        }
                                                    });

                                                    // The typed text no longer names a resolved place,
                                                    // so the block's id is cleared. It is set again only
                                                    // when the user picks a result.
                                                    if (actvId.contains("sender"))
                                                        senderCityId = "";
                                                    else if (actvId.contains("receiver"))
                                                        receiverCityId = "";
                                                    else if (actvId.contains("delivery"))
                                                        deliveryCityId = "";

                                                    GetNaseljeIn getNaseljeIn = new GetNaseljeIn();
                                                    getNaseljeIn.setNaziv(word);
                                                    getNaseljeIn.setNacinSortiranja(1);
                                                    getNaseljeIn.setBrojSlogova(0);
                                                    new MyAsyncTask().execute("SendPeShipment", "3", getNaseljeIn);

                                                } else if (actvId.contains("street")) {
                                                    // A street lookup needs the resolved city id of the
                                                    // same block (sender, receiver or delivery). Without
                                                    // one, the city field gets focus and an alert names
                                                    // its hint.
                                                    if ((actvId.contains("sender") && !senderCityId.equals("")) || (actvId.contains("receiver") && !receiverCityId.equals("")) || (actvId.contains("delivery") && !deliveryCityId.equals(""))) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        });

                                                        if (actvId.contains("sender"))
                                                            senderStreetId = "";
                                                        else if (actvId.contains("receiver"))
                                                            receiverStreetId = "";
                                                        else if (actvId.contains("delivery"))
                                                            deliveryStreetId = "";

                                                        GetUlicaIn getUlicaIn = new GetUlicaIn();
                                                        // The id comes from a result's integer Id, so it
                                                        // parses. The ternary falls through to the delivery
                                                        // id for any field that is not sender or receiver.
                                                        getUlicaIn.setIdNaselje(Integer.parseInt(actvId.contains("sender") ? senderCityId : actvId.contains("receiver") ? receiverCityId : deliveryCityId));
                                                        getUlicaIn.setNaziv(word);
                                                        getUlicaIn.setNacinSortiranja(1);
                                                        getUlicaIn.setBrojSlogova(0);
                                                        new MyAsyncTask().execute("SendPeShipment", "4", getUlicaIn);
                                                    } else {
                                                        // The TimerTask runs on the timer's own thread, so
                                                        // focus changes and dialogs have to be posted to the
                                                        // UI thread.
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

                                            // Reset so that the next typed change starts a lookup
                                            // again.
                                            actvItemSelected = false;
                                        }
                                    } else {
                                        // Only the receiver street task ends the load. The timer
                                        // is shared and the street text is set after the city
                                        // text, so the city task is cancelled and the street task
                                        // is the one that runs. It then clears the flag.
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
                actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        actvItemSelected = true;
                    }
                });
                actv.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        try {
                            // Acts on key-up only, so one Enter press moves focus once. Moving on
                            // from the sender city is not consumed, unlike the other cases.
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
                    // A request is sent only when the text is exactly 6 characters. Longer or
                    // shorter text sends nothing. personAddress records which block the answer
                    // fills.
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
            // Enter walks the payment-order fields in order and ends at the reference number.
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
            String entryValue = "";
            int entryNumber = 1;
            do {
                // Saved receivers sit in consecutive keys r1Name, r2Name and onward. Reading stops
                // at the first missing key, and only the name before the first '$' is offered.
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
            txtReceiverName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Only keys r1 to r5 are searched when an entry is picked, even though more
                    // may be stored.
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

                            // Marks the load so that the address watchers keep the restored ids.
                            // Setting text on the name field can reopen its suggestions, so they
                            // are closed.
                            receiverEntryLoaded = true;
                            txtReceiverName.dismissDropDown();
                        }
                    }
                }
            });

            ((Button) findViewById(R.id.btnScanBarCode)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    IntentIntegrator integrator = new IntentIntegrator(SendPeShipmentActivity.this);
                    integrator.initiateScan();
                }
            });

            // Any change to a number or apartment clears addressChecked, so a previous address
            // check no longer counts.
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

            // The two lists are parallel: a button's index picks its panel and its slot in
            // llExpanded. Both lists must keep the same order and length.
            final ArrayList<Button> btnList = new ArrayList<>(Arrays.asList((Button) findViewById(R.id.btnExpandServiceTypesData), (Button) findViewById(R.id.btnExpandSenderData), (Button) findViewById(R.id.btnExpandReceiverData), (Button) findViewById(R.id.btnExpandRcvNumberData), (Button) findViewById(R.id.btnExpandDeliveryData), (Button) findViewById(R.id.btnExpandPaymentMethodData), (Button) findViewById(R.id.btnExpandOtherServicesData), (Button) findViewById(R.id.btnExpandShipmentData), (Button) findViewById(R.id.btnExpandPersonalData)));
            final ArrayList<RelativeLayout> lltList = new ArrayList<>(Arrays.asList((RelativeLayout) findViewById(R.id.rltServiceTypesData), (RelativeLayout) findViewById(R.id.rltSenderData), (RelativeLayout) findViewById(R.id.rltReceiverData), (RelativeLayout) findViewById(R.id.rltRcvNumberData), (RelativeLayout) findViewById(R.id.rltDeliveryData), (RelativeLayout) findViewById(R.id.rltPaymentMethodData), (RelativeLayout) findViewById(R.id.rltOtherServicesData), (RelativeLayout) findViewById(R.id.rltShipmentData), (RelativeLayout) findViewById(R.id.rltPersonalData)));
            for (Button btn : btnList) {
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final View vllt = lltList.get(btnList.indexOf(btn));
                        llExpanded[btnList.indexOf(btn)] = ExpandCollapseView(vllt, llExpanded[btnList.indexOf(btn)], btn);
                    }
                });
            }

            txtPersonalDocNum = findViewById(R.id.txtPersonalDocNum);
            txtPersonalDocNum.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(100)});
            txtPersonalDocIssuer = findViewById(R.id.txtPersonalDocIssuer);
            txtPersonalDocIssuer.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(200)});

            if (settings.getBoolean("automaticFillIn", false)) {
                txtPersonalDocNum.setText(settings.getString("personalDocNum", ""));
                txtPersonalDocIssuer.setText(settings.getString("personalDocIssuer", ""));
            }
            // Fields required at order time. Listeners add and remove entries as options change,
            // with contains checks so that no field is listed twice.
            final ArrayList<EditText> txtList = new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtRcvNumber, txtPersonalDocNum, txtPersonalDocIssuer, txtShipmentContent, txtShipmentMass));
            // Courier delivery shows the different-address box. The delivery fields become
            // required only while that box is checked.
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
            // Post delivery hides the delivery block and drops its fields from the required list.
            // The checkbox keeps its state for a return to courier delivery.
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
            // Checking the box shows and requires delivery city, street and number. Unchecking
            // reverses both.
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

            rbtTodayForToday = findViewById(R.id.rbtTodayForToday);
            // Today-for-today and today-for-now hide post delivery and force courier delivery
            // through a simulated click, so the courier handler's visibility rules apply.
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

            rbtTodayForTomorrow = findViewById(R.id.rbtTodayForTomorrow);
            // Today-for-tomorrow makes the receiver contact required and hides the in-person
            // delivery box.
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

            rbtPeBox = findViewById(R.id.rbtPeBox);
            // PE box forces courier delivery like the same-day methods, but leaves post delivery
            // visible.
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

            // The PE box type spinner starts with only the placeholder. Real types replace it
            // after the first load.
            List<String> list = new ArrayList<String>();
            list.add(getResources().getString(R.string.rsLblChooseType));
            spnPeBoxTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, list);
            spnPeBoxType.setAdapter(spnPeBoxTypeAdapter);
            spnPeBoxType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Acts only once the type list has arrived. Without a match, peBoxTip becomes
                    // null and the order check refuses the order.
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
            // The type list is requested on the first tap that finds none loaded. Returning false
            // lets the spinner still open.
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

            // With automatic fill-in, the spinner holds the saved document type and vrstaIsprave
            // is rebuilt from settings. The id defaults to -1 when none was stored.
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
                        // A single item means only the placeholder or the restored saved type is
                        // present, so the full list is requested.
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

            // Sender cash offers postal and postnet purchase documents and SMS confirmation. A
            // checked purchase amount stays required.
            rbtSenderCash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtSenderCash);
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
                    chkSMSConfirmation.setVisibility(View.VISIBLE);

                    // Focus is cleared from the main fields so that no field keeps a cursor after
                    // the payment choice.
                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            rbtSenderInvoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtSenderInvoice);
                    txtAgreementID.requestFocus();
                    txtAgreementID.setVisibility(View.VISIBLE);
                    btnAgreementIDInfo.setVisibility(View.VISIBLE);

                    // The agreement ID is filled from settings only for a saved legal entity with
                    // automatic fill-in.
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

                    // Under sender invoice, only the payment-order document stays visible.
                    rbtOTKPostalOrder.setVisibility(View.GONE);
                    rbtOTKPostnetOrder.setVisibility(View.GONE);
                    chkSMSConfirmation.setVisibility(View.VISIBLE);

                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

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
                    // Receiver payment hides SMS confirmation and unchecks it, so SMS is not sent
                    // in the special services.
                    chkSMSConfirmation.setVisibility(View.GONE);
                    chkSMSConfirmation.setChecked(false);

                    for (EditText editText : new ArrayList<>(Arrays.asList(txtSenderName, txtSenderCity, txtSenderStreet, txtSenderNumber, txtReceiverName, txtReceiverCity, txtReceiverStreet, txtReceiverNumber, txtShipmentContent, txtShipmentMass, txtShipmentAmount, txtShipmentPurchaseAmount))) {
                        editText.clearFocus();
                    }
                }
            });

            rbtReceiverInvoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rbtSelectedPaymentMethod = findViewById(R.id.rbtReceiverInvoice);
                    txtAgreementID.requestFocus();
                    txtAgreementID.setVisibility(View.VISIBLE);
                    // Receiver invoice starts with an empty agreement ID, hides the purchase
                    // amount and removes it from the required list.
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

            // Restoring by performClick runs the handlers above, so this has to come after they
            // are installed.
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

            // setChecked does not run click listeners, so these restore only the check marks. For
            // example, restored SMS does not add the sender contact to the required list.
            if (settings.getBoolean("automaticFillIn", false)) {
                boolean deliveryInPersonChecked = settings.getBoolean("deliveryInPerson", false);
                chkDeliveryInPerson.setChecked(deliveryInPersonChecked);
                boolean returnee = settings.getBoolean("returnee", false);
                chkReturnee.setChecked(returnee);
                boolean smsConfirmation = settings.getBoolean("smsConfirmation", false);
                chkSMSConfirmation.setChecked(smsConfirmation);
            }

            chkValueShipement.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Purchase amount depends on shipment value. Unchecking value unchecks
                    // purchase amount, locks it and clears the value text.
                    if (!chkValueShipement.isChecked()) {
                        txtShipmentAmount.setVisibility(View.GONE);
                        txtShipmentAmount.clearFocus();
                        btnShipmentValueInfo.setVisibility(View.GONE);
                        chkPurchaseAmount.setClickable(false);
                        chkPurchaseAmount.setChecked(false);
                        txtShipmentPurchaseAmount.setVisibility(View.GONE);
                        btnShipmentPurchaseAmountInfo.setVisibility(View.GONE);
                        rltPurchaseOrderTypes.setVisibility(View.GONE);
                        if (txtList.contains(txtShipmentAmount))
                            txtList.remove(txtShipmentAmount);
                        rltPersonalDataDescription.setVisibility(View.GONE);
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

                        // Document types are requested on every check of the value box.
                        VrstaIspraveIn vrstaIspraveIn = new VrstaIspraveIn();
                        vrstaIspraveIn.VrstaPosla = 16;
                        new MyAsyncTask().execute("SendPeShipment", "24", vrstaIspraveIn);
                    }
                }
            });

            // A purchase amount needs a document type. Under an invoice, the payment order is
            // preselected and its purpose and account fields are required. Otherwise the selection
            // is cleared so the user must pick one.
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
                        txtShipmentPurchaseAmount.setText("");
                    } else {
                        txtShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                        txtShipmentPurchaseAmount.requestFocus();
                        btnShipmentPurchaseAmountInfo.setVisibility(View.VISIBLE);
                        rltPurchaseOrderTypes.setVisibility(View.VISIBLE);
                        if (!txtList.contains(txtShipmentPurchaseAmount))
                            txtList.add(txtShipmentPurchaseAmount);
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

                            // Model and reference number are shown but never added to the required
                            // list.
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

                        // A saved document type is applied last through its click handler, so it
                        // replaces the choice made just above.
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

            // Purchase amount is locked until the value box is checked.
            chkPurchaseAmount.setClickable(false);

            // These locals shadow the static fields of the same name. Both refer to the same
            // views.
            final RadioButton rbtOTKPaymentOrder = findViewById(R.id.rbtOTKPaymentOrder);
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

            chkSMSConfirmation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With SMS confirmation, the sender contact becomes required and its format is
                    // checked at order time.
                    if (chkSMSConfirmation.isChecked())
                        txtList.add(txtSenderContact);
                    else
                        txtList.remove(txtSenderContact);
                }
            });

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

            btnReceiverContactInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Html.fromHtml with a mode flag exists from API 24. Older versions use the
                    // one-argument form.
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
                    // Any edit invalidates an earlier purchase-amount result, so the value is
                    // checked again before ordering.
                    purchaseAmountOK = false;

                }
            });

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
                    // Any edit invalidates an earlier mass result.
                    massOK = false;

                }
            });

            btnOrder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The keyboard is hidden first so alerts and focus changes are not covered
                        // by it.
                        hideKeyboard();


                    // PE box without a chosen box type stops here, so every later use of peBoxTip
                    // on the PE box path has a non-null value.
                    if (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() && peBoxTip == null) {
                        adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrBadPEBoxType)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        return;
                    } else if (chkValueShipement.isChecked() && vrstaIsprave == null) {
                        // A value shipment needs a document type, either picked in the spinner or
                        // restored from settings at startup.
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

                        // This branch runs unless all four hold: PE box selected, purchase amount
                        // checked, amount non-empty and purchaseAmountOK false. In that case the
                        // postage request at the end is sent instead. A checked purchase amount
                        // must have a document type picked.
                        if (chkPurchaseAmount.isChecked() && rbtSelectedPurchaseDocument==null) {
                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrNoPurchaseDocSelected)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                            return;
                        } else if (!(rbtSenderInvoice.isChecked() || rbtReceiverInvoice.isChecked()) || !txtAgreementID.getText().toString().isEmpty()) {
                            // Reached when the payment method is not an invoice, or when the
                            // agreement ID is filled. Otherwise the agreement-ID alert below is
                            // shown.
                            if(rbtTodayForTomorrow.isChecked()) {
                                // Today-for-tomorrow sends the receiver's postal code instead of a
                                // street address, so city, street and number are dropped from the
                                // required list.
                                txtList.remove(txtReceiverCity);
                                txtList.remove(txtReceiverStreet);
                                txtList.remove(txtReceiverNumber);
                            }

                            // Value in hundredths, rounded to the nearest unit so that "0,29"
                            // gives 29 and not a truncated 28. A comma is replaced by a dot so
                            // both spellings parse: "12,5" gives 1250. An empty field counts as 0.
                            int shipmentValue = (int) Math.round(Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);
                            // Mass in thousandths, rounded: "1,25" gives 1250. It is compared
                            // against peBoxTip.MaxMasa in the same unit.
                            int shipmentMass = (int) Math.round(Double.valueOf(!((EditText) findViewById(R.id.txtShipmentMass)).getText().toString().equals("") ? Double.parseDouble(((EditText) findViewById(R.id.txtShipmentMass)).getText().toString().replace(',', '.')) : 0) * 1000);
                            int i = 0;

                            EditText invalidEt = null;
                            // The rules are: a field is empty, or a mass or amount field is "0" or
                            // a zero spelled for the current language. For a PE box, grams above
                            // MaxMasa or hundredths above MaxVrednost also fail. For a PE box, the
                            // receipt number must be "PB", nine digits and "RS", as in
                            // PB123456789RS. Document number and issuer are required only for a
                            // value shipment. A contact needs 9 or 10 characters and must start
                            // with "06" for a sender with SMS, otherwise with "0".
                            for (EditText el : txtList) {
                                // The first field in txtList that fails any rule stops the scan,
                                // so list order decides which error the user sees. The order is
                                // the initial list followed by whatever the listeners appended.
                                // The empty check skips the receipt number and the personal
                                // document fields, because those have their own rules below.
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

                            if (invalidEt == null) {
                                // The address check needs both sender ids resolved from lookup
                                // picks or restored from settings. Otherwise the first unresolved
                                // field gets focus and no request is sent.
                                if (!senderCityId.equals("") && !senderStreetId.equals("")) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(1);
                                    proveraAdreseIn.setIdRukovanje(29);
                                    proveraAdreseIn.setIdNaselje(Integer.parseInt(senderCityId));
                                    proveraAdreseIn.setIdUlica(Integer.parseInt(senderStreetId));
                                    proveraAdreseIn.setBrojPodbroj(txtSenderNumber.getText().toString());
                                    progressDialog.show();
                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);

                                    // Entry saving runs right after the check request is sent,
                                    // without waiting for its result.
                                    if (settings.getBoolean("entrySaving", false)) {
                                        String entryValue = "";
                                        i = 1;
                                        boolean found = false;
                                        // Looks for a saved entry with exactly this receiver name.
                                        // The match is case-sensitive, so a name differing only in
                                        // case is saved as a new entry. On a match, i stays at
                                        // that slot.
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

                                        if (!found) {
                                            // Counts the saved entries: with r1..r3 present, i
                                            // ends at 4.
                                            i = 1;
                                            do {
                                                entryValue = settings.getString("r" + i + "Name", null);
                                                if (entryValue != null) {
                                                    i++;
                                                }
                                            } while (entryValue != null);

                                            // Moves every entry down one slot so the new one can
                                            // take r1. With i at 4, r3 goes to r4, then r2 to r3,
                                            // then r1 to r2. There is no upper limit on the number
                                            // of slots.
                                            for (int j = (i - 1); j > 0; j--) {
                                                entryValue = settings.getString("r" + j + "Name", null);
                                                editor.putString("r" + (j + 1) + "Name", entryValue);
                                            }

                                            // Entry format, eight fields joined by '$': name,
                                            // city, city id, street, street id, number, apartment,
                                            // contact. The parsers in onCreate read fields in this
                                            // order.
                                            editor.putString("r1Name", txtReceiverName.getText().toString() + "$" + txtReceiverCity.getText().toString() + "$" + receiverCityId + "$" + txtReceiverStreet.getText().toString() + "$" + receiverStreetId + "$" + txtReceiverNumber.getText().toString() + "$" + txtReceiverApartment.getText().toString() + "$" + txtReceiverContact.getText().toString());
                                            editor.commit();

                                        } else {
                                            // A known name is overwritten in place and keeps its
                                            // slot.
                                            editor.putString("r" + i + "Name", txtReceiverName.getText().toString() + "$" + txtReceiverCity.getText().toString() + "$" + receiverCityId + "$" + txtReceiverStreet.getText().toString() + "$" + receiverStreetId + "$" + txtReceiverNumber.getText().toString() + "$" + txtReceiverApartment.getText().toString() + "$" + txtReceiverContact.getText().toString());
                                            editor.commit();
                                        }


                                        // Rebuilds the receiver-name suggestions so a newly saved
                                        // or reordered entry appears without reopening the screen.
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
                                    if (senderCityId.equals("")) {
                                        txtSenderCity.requestFocus();
                                    } else {
                                        if (senderStreetId.equals("")) {
                                            txtSenderStreet.requestFocus();
                                        }
                                    }
                                }
                            } else {
                                // Picks the message by testing the same conditions as the scan
                                // above: phone format first, then zero or over-limit amounts, then
                                // receipt number and document fields, then a generic
                                // required-field text.
                                String errorMessage = "";
                                invalidEt.requestFocus();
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
                                    // A zero spelling gets the greater-than-zero text. Otherwise
                                    // the field exceeded a PE box limit, shown in whole units:
                                    // MaxMasa/1000 with "Kg" and MaxVrednost/100 with "Din".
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
                                    // The payment-order fields are named by their label strings
                                    // rather than their hints.
                                    errorMessage = getResources().getString(R.string.rsAlrRequredFieldLabel) + " " + (invalidEt.getId() == R.id.txtAccount1 || invalidEt.getId() == R.id.txtAccount2 || invalidEt.getId() == R.id.txtAccount3 || invalidEt.getId() == R.id.txtReferenceNumber || invalidEt.getId() == R.id.txtPaymentPurpose ? (invalidEt.getId() == R.id.txtReferenceNumber ? rsLblModelRefereceNumber : (invalidEt.getId() == R.id.txtPaymentPurpose ? rsLblPaymentPurpose : rsLblAccount)) : invalidEt.getHint());
                                }

                                adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(errorMessage).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                            }
                        } else {
                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle)).setMessage(getResources().getString(R.string.rsAlrAgreementIDIsEmpty)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    } else {
                        // PE Box with purchase amount: request the postage calculation first
                        checkPurchaseAmountMode = true;
                        // Postage request for the PE box purchase-amount case. Mass is sent ×1000
                        // and the amounts ×100, with the fraction cut off: "2,5" kg gives 2500.
                        PostarinaPosiljkeIn postarinaPosiljkeIn = new PostarinaPosiljkeIn();
                        postarinaPosiljkeIn.IdZemlja = "0";
                        // Handling code is chosen from the checked shipment method, with 71 when
                        // none of the listed ones is checked. The same codes are used for the
                        // invitation at confirm.
                        postarinaPosiljkeIn.IdRukovanje = rbtTodayForTomorrow19.isChecked() ? 58 : (rbtTodayForToday.isChecked() ? 30 : (rbtTodayForNow.isChecked() ? 55 : (rbtPeBox.isChecked() ? 76 : 71)));
                        postarinaPosiljkeIn.Masa = (int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ? Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000);
                        postarinaPosiljkeIn.Vrednost = (int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);
                        postarinaPosiljkeIn.Otkupnina = (int) (Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100);
                        // The document type letter follows the selected purchase document: N for
                        // payment order, P for postal order, E for the rest. The same mapping is
                        // used at confirm.
                        if (chkPurchaseAmount.isChecked())
                            postarinaPosiljkeIn.VrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder ? "N" : (rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPostalOrder ? "P" : "E");
                        // Built from an empty string, so only the append branches matter. The
                        // codes are joined with '#': returnee and SMS give "AR#SMS", and all three
                        // give "AR#LU#SMS".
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
                        // The box type id is sent only for a PE box, where the earlier check
                        // guarantees peBoxTip is set.
                        if (rbtPeBox.isChecked())
                            postarinaPosiljkeIn.IdPeBoxTip = peBoxTip.Id;
                        progressDialog.show();
                        new MyAsyncTask().execute("SendPeShipment", "11", postarinaPosiljkeIn);
                    }
                    } catch (Exception ex) {
                    }
                }
            });

            Button btnConfirmationCancel = findViewById(R.id.btnConfirmationCancel);
            btnConfirmationCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns from confirmation to the form without clearing anything.
                    scvSendPeShipment.setVisibility(View.VISIBLE);
                    scvSendPeShipmentConfirmation.setVisibility(View.GONE);
                    rltConfirmationButtons.setVisibility(View.GONE);
                }
            });

            Button btnConfirmationConfirm = findViewById(R.id.btnConfirmationConfirm);
            btnConfirmationConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                    Korisnik posiljalac = new Korisnik();
                    posiljalac.setNaziv(txtSenderName.getText().toString());
                    Adresa posiljalacAdresa = new Adresa();
                    // parseInt on an empty or non-numeric id throws. The catch at the end then
                    // shows the wrong-address alert and nothing is sent, so every address id used
                    // here must have been resolved.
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
                    // Today-for-tomorrow sends only the postal code for the receiver. The ids are
                    // 0 and the other address fields are empty.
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

                    Korisnik preuzimanje = new Korisnik();
                    preuzimanje.setNaziv("");
                    Adresa preuzimanjeAdresa = new Adresa();
                    // Pickup address: with courier delivery it is the separate delivery address
                    // when that box is checked, otherwise the sender's address. With post delivery
                    // only floor and description are set.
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
                    // Invitation type is "K" for courier delivery and "P" otherwise.
                    pozivnicaIn.setTipPozivnice(rbtSelectedDeliveryMethod.getId() == rbtCourierDelivery.getId() ? "K" : "P");
                    pozivnicaIn.setPosiljalac(posiljalac);
                    pozivnicaIn.setPrimalac(primalac);
                    pozivnicaIn.setPreuzimanje(preuzimanje);
                    // Date and time are sent as shown on screen: date as dd.MM.yyyy, time as the
                    // HH:mm captured when the screen opened.
                    pozivnicaIn.setDatumPreuzimanja(txtDeliveryDate.getText().toString());
                    pozivnicaIn.setVremePreuzimanja(lblShipmentTime.getText().toString());
                    // Handling code follows the selected shipment method. For today-for-now, the
                    // code also depends on whether the upper-cased sender city equals one of four
                    // fixed names. Upper-casing uses the default locale set at the start of
                    // onCreate.
                    pozivnicaIn.setIdRukovanje(rbtSelectedShipmentMethod.getId() == rbtTodayForToday.getId() ? 30 : (rbtSelectedShipmentMethod.getId() == rbtTodayForNow.getId() ? (txtSenderCity.getText().toString().toUpperCase().equals("BEOGRAD") || txtSenderCity.getText().toString().toUpperCase().equals("ZEMUN") || txtSenderCity.getText().toString().toUpperCase().equals("SURČIN") || txtSenderCity.getText().toString().toUpperCase().equals("SLANCI") ? 59 : 55) : (rbtSelectedShipmentMethod.getId() == rbtTodayForTomorrow19.getId() ? 58 : (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId() ? 76 : 71))));
                    pozivnicaIn.setMasa((int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ? Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000));
                    // Value is sent only for a value shipment, in hundredths with the fraction cut
                    // off.
                    if (chkValueShipement.isChecked())
                        pozivnicaIn.setVrednost((int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100));
                    // Stays 0 when no purchase amount is checked. The payment-order entry below
                    // then carries 0.
                    Double otkupnina = 0.0;
                    if (chkPurchaseAmount.isChecked()) {
                        otkupnina = Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ? Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100;
                        pozivnicaIn.setOtkupnina(otkupnina.intValue());
                    }
                    if (rbtSelectedPurchaseDocument != null) {
                        String vrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == rbtOTKPaymentOrder.getId() ? "N" : (rbtSelectedPurchaseDocument.getId() == rbtOTKPostalOrder.getId() ? "P" : "E");
                        pozivnicaIn.setVrstaOtkupnogDokumenta(vrstaOtkupnogDokumenta);
                    }

                    // The list always holds exactly one entry. Its fields are filled only for a
                    // purchase amount or a selected payment order, and are left at their defaults
                    // otherwise.
                    ArrayList<OtkupniNalog> otkupniNalozi = new ArrayList<OtkupniNalog>();
                    OtkupniNalog otkupniNalog = new OtkupniNalog();
                    if (chkPurchaseAmount.isChecked()||(rbtSelectedPurchaseDocument!=null && rbtSelectedPurchaseDocument.getId() == rbtOTKPaymentOrder.getId())) {
                        otkupniNalog.setIznos(otkupnina.intValue());
                        otkupniNalog.setModelPozivaNaBroj(txtModel.getText().toString());
                        otkupniNalog.setPozivNaBroj(txtReferenceNumber.getText().toString());
                        otkupniNalog.setSvrhaUplate(txtPaymentPurpose.getText().toString());
                        // The account is the three parts joined with no separator.
                        otkupniNalog.setTekuciRacun(txtAccount1.getText().toString()+txtAccount2.getText().toString()+txtAccount3.getText().toString());

                    }
                    otkupniNalozi.add(otkupniNalog);
                    pozivnicaIn.setOtkupniNalozi(otkupniNalozi);
                    pozivnicaIn.setOpisSadrzine(txtShipmentContent.getText().toString());
                    pozivnicaIn.setNapomena("");
                    // Same '#'-joined special-service codes as in the postage request.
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
                    // Payment id 1 to 4 follows the four payment radio buttons, and any other
                    // selection gives 5.
                    pozivnicaIn.setIdNacinPlacanja(rbtSelectedPaymentMethod.getId() == rbtSenderCash.getId() ? 1 : (rbtSelectedPaymentMethod.getId() == rbtSenderInvoice.getId() ? 2 : (rbtSelectedPaymentMethod.getId() == rbtReceiverCash.getId() ? 3 : (rbtSelectedPaymentMethod.getId() == rbtReceiverInvoice.getId() ? 4 : 5))));
                    // The agreement ID is sent only for the two invoice methods and is empty
                    // otherwise.
                    pozivnicaIn.setDelovodniBrojUgovora(rbtSelectedPaymentMethod.getId() == rbtSenderInvoice.getId() || rbtSelectedPaymentMethod.getId() == rbtReceiverInvoice.getId() ? ((EditText) findViewById(R.id.txtAgreementID)).getText().toString() : "");

                    // Non-PE-box shipments send box type 0 and an empty receipt number.
                    if (rbtSelectedShipmentMethod.getId() == rbtPeBox.getId()) {
                        pozivnicaIn.setIdPeBoxTip(peBoxTip.Id);
                        pozivnicaIn.setPrijemniBroj(txtRcvNumber.getText().toString());
                    } else {
                        pozivnicaIn.setIdPeBoxTip(0);
                        pozivnicaIn.setPrijemniBroj("");
                    }

                    // The personal document is attached only for a value shipment, using the type
                    // checked before confirmation was shown.
                    if (chkValueShipement.isChecked()) {
                        licnaIsprava = new LicnaIsprava();
                        licnaIsprava.IdVrsta = vrstaIsprave.Id;
                        licnaIsprava.Broj = txtPersonalDocNum.getText().toString();
                        licnaIsprava.Izdavalac = txtPersonalDocIssuer.getText().toString();

                        pozivnicaIn.setLicnaIsprava(licnaIsprava);
                    }


                    // SAVE INVITATION IN LOCAL STORAGE
                    saveInvitationInLocalStorage(pozivnicaIn);

                    progressDialog.show();
                    new MyAsyncTask().execute("SendPeShipment", "2", pozivnicaIn);
                    } catch (Exception ex) {
                        // Any exception while building the invitation lands here, including an
                        // unresolved address id. The user sees the wrong-address alert and no
                        // request is made.
                        adb.setMessage(getString(R.string.rsWrongAddressData)).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        return;
                    }
                }
            });

            Calendar myCalendar = Calendar.getInstance();
            // Pickup date is shown as dd.MM.yyyy and defaults to today. Locale.US keeps the digits
            // Western whatever the app language.
            String myFormat = "dd.MM.yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
            txtDeliveryDate.setText(dateFormat.format(myCalendar.getTime()));
            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, the same as Calendar's, so it is passed on
                    // unchanged.
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                    txtDeliveryDate.setText(dateFormat.format(myCalendar.getTime()));
                }

            };

            txtDeliveryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the last chosen date.
                    new DatePickerDialog(SendPeShipmentActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            new SendPeShipmentActivity().setCustomEventListener(new FinishActivityListener() {
                @Override
                public void onEvent() {
                    SendPeShipmentActivity.this.finish();
                }
            });

            btnSenderPak.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each toggle flips the static flag and shows or hides the postal-code field.
                    // Showing it also focuses the field and requests the keyboard.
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

            // "todayForTomorrow12" preselects no method. An unknown value, a missing value or no
            // fill-in falls back to today-for-tomorrow-19.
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
            // A passed invitation is loaded last, so its values override the defaults and saved
            // settings applied above.
            if(getIntent().hasExtra("invitation")){
                populateActivityWithInvitation((Pozivnica)getIntent().getSerializableExtra("invitation"));
            }
        }
        catch (Exception ex){
            // Any setup failure ends here. The builder is recreated because the failure may have
            // come before its first creation.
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
}
