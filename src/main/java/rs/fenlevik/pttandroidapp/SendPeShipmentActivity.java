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

/**
 * Screen for sending a shipment. Holds the shared static state of the screen: views, dialogs,
 * adapters, preference handles, string resources and the flags that track form state.
 */
public class SendPeShipmentActivity extends AppCompatActivity {
    /**
     * Views and widgets are held in static fields. Every instance of this screen shares one set,
     * and whichever instance assigns last wins.
     */
    public static View csvSendShipment;
    public static ScrollView scvSendPeShipment, scvSendPeShipmentConfirmation;
    public static ImageView imgPostLogo;
    public static RadioButton rbtPeBox, rbtCourierDelivery, rbtPostDelivery, rbtSelectedShipmentMethod, rbtSelectedDeliveryMethod;
    public static RadioButton rbtOTKPaymentOrder, rbtSelectedPaymentMethod;
    public static RadioButton rbtTodayForNow, rbtTodayForToday, rbtTodayForTomorrow, rbtTodayForTomorrow12, rbtTodayForTomorrow19;
    public static RadioButton rbtReceiverCash, rbtReceiverInvoice, rbtSenderCash, rbtSenderInvoice, rbtSelectedPurchaseDocument;
    public static RadioGroup rbgPaymentMethod;
    public static RelativeLayout rltPersonalDataDescription, rltRcvNumber, rltPurchaseOrderTypes, rltPaymentMethod, rltConfirmationButtons;
    /**
     * All three postal-code sections start hidden.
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
     * Matches "PB", exactly nine digits, then "RS", e.g. "PB123456789RS" (13 characters). With
     * String.matches the whole input must fit. With Matcher.find the code may also sit inside
     * longer text.
     */
    public static final String PB_REGEX = "PB\\d{9}RS";
    /**
     * Any text with at least one character on each side of some '@' passes, so this checks only
     * the presence of an '@' with text around it, not the shape of the address.
     */
    public static final String EMAIL_REGEX = "(.+)@(.+)";
    public static String googleAccount;
    public static TextView lblPaymentPurpose, lblShipmentTime;
    public static EditText txtAgreementID, txtModel, txtReferenceNumber, txtPaymentPurpose, txtShipmentMass, txtShipmentNote,
            txtShipmentAmount, txtRcvNumber, txtShipmentPurchaseAmount, txtShipmentContent;
    public static TextView lblAccount, lblModelReferenceNumber;
    public static EditText txtAccount1, txtAccount2, txtAccount3;
    public static EditText txtPersonalDocIssuer, txtPersonalDocNum;

    public static AutoCompleteTextView txtReceiverName, txtSenderCity, txtSenderStreet;
    public static AutoCompleteTextView txtDeliveryCity, txtDeliveryStreet, txtReceiverCity, txtReceiverStreet;
    public static EditText txtSenderPak, txtReceiverPak, txtDeliveryPak, txtReceiverPostalCode;
    public static EditText txtSenderNumber, txtSenderApartment, txtSenderContact, txtSenderName;
    public static EditText txtDeliveryNumber, txtDeliveryApartment, txtDeliveryDate, txtDeliveryContact;
    public static EditText txtReceiverNumber, txtReceiverApartment, txtReceiverContact;

    public static Spinner spnPersonalDocType, spnPeBoxType;
    public static ArrayAdapter spnPersonalDocTypeAdapter, spnPeBoxTypeAdapter;
    public static MyAutoCompleteAdapter actvAdapter;
    public static TextView lblConfirmationSenderName, lblConfirmationSenderPak, lblConfirmationSenderCity, lblConfirmationSenderStreet, lblConfirmationSenderNumber, lblConfirmationSenderApartment, lblConfirmationSenderContact;
    public static TextView lblConfirmationReceiverName, lblConfirmationReceiverPak, lblConfirmationReceiverCity, lblConfirmationReceiverStreet, lblConfirmationReceiverNumber, lblConfirmationReceiverApartment, lblConfirmationReceiverContact;
    public static TextView lblConfirmationDeliveryMethod, lblConfirmationDeliveryPak, lblConfirmationDeliveryCity, lblConfirmationDeliveryStreet, lblConfirmationDeliveryNumber, lblConfirmationDeliveryApartment, lblConfirmationDeliveryContact, lblConfirmationDeliveryDate, lblConfirmationOtherServices;
    public static TextView lblConfirmationOtherServicesLabel;
    public static TextView lblConfirmationShipmentAccount, lblConfirmationShipmentModelReferenceNumber, lblConfirmationShipmentMass, lblConfirmationShipmentContent, lblConfirmationShipmentValue;
    public static TextView lblConfirmationShipmentModelReferenceNumberLabel, lblConfirmationShipmentValueLabel;
    public static TextView lblConfirmationPaymentMethod, lblConfirmationShipmentMethod;
    public static TextView lblConfirmationAgreementIDLabel;
    public static AutoCompleteTextView activeActv;
    public static boolean actvItemSelected = false;
    public static TextView lblConfirmationEmail;

    public static TextView lblConfirmationShipmentPurchaseAmountLabel, lblConfirmationShipmentPurchaseDocumentLabel;
    public static TextView lblConfirmationShipingFee, lblConfirmationAgreementID;
    public static TextView lblConfirmationShipmentPurchaseDocument;
    public static TextView lblConfirmationShipmentAccountLabel;
    public static TextView lblConfirmationShipmentPurchaseAmount;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Both are runtime permissions. From API 23 on they must be granted by the user while the app
     * runs, not only listed in the manifest.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            "android.permission.GET_ACCOUNTS",
            "android.permission.READ_CONTACTS"};
    public static Pozivnica pozivnicaFromDatabase;
    public static PeBoxTip peBoxTip;
    public static PeBoxTipOut peBoxTipOut;
    public static VrstaIspraveOut vrstaIspraveOut;
    public static GetNaseljeOut getNaseljeOut;
    public static GetUlicaOut getUlicaOut;
    /**
     * These start false, so the spinners are not filled from an invitation unless something sets
     * them.
     */
    public static boolean spnPeBoxLoadFromDatabaseInvitation = false;
    public static boolean spnPersonalDocTypeFromDatabaseInvitation = false;


    public static AlertDialog.Builder adb;
    public static ProgressDialog progressDialog;
    public static FinishActivityListener finishActivityListener;


    /**
     * Starts equal to the permission request code (1). The code compared against it when a
     * permission result arrives must keep this value.
     */
    public static int checkPermission = REQUEST_CODE_ASK_PERMISSIONS;
    public static int addressChecked;
    public static int addressViaPak;

    public static String rsAlrApplicationError, rsAlrSaveShipmentId,rsAlrConfirmationShipmentId;
    public static String rsLblModelRefereceNumber, rsLblPaymentPurpose, rsLblAccount,rsLblChooseType;
    public static String rsAlrNumberInfo;
    public static boolean isDatabaseInvitation;
    public static LicnaIsprava licnaIsprava;
    public static VrstaIsprave vrstaIsprave;
    public static String rsSenderInfo, rsServiceTypesInfo, rsAlrTodayForNowInfo,
            rsAlrReceiverContactInfo, rsAlrAgreementIDInfo;

    public static String rsAlrShipmentMassInfo, rsAlrShipmentValueInfo,rsInvitationID;
    public static String rsAlrWebServiceConnection;
    public static boolean checkDeliveryPak = false;
    public static String rsChkReturnee, rsChkDeliveryInPerson, rsHintKilogram;

    public static boolean receiverEntryLoaded = false;

    public static RadioButton rbtOTKPostalOrder, rbtOTKPostnetOrder;


    public static CheckBox chkReturnee, chkPurchaseAmount, chkValueShipement, chkDeliveryInPerson, chkSMSConfirmation, chkEmailConfirmation, chkDifferentDeliveryAddress;
    /**
     * Each mode flag is paired with a result flag. Both start false, so neither amount nor mass
     * counts as valid until it has been checked.
     */
    public static boolean checkPurchaseAmountMode = false, purchaseAmountOK = false;
    public static boolean checkMassMode = false, massOK = false;

    public static String webServiceActiveAction;

    /**
     * These IDs and postal codes start as empty strings rather than null, so string calls on them
     * work before any address is picked. The three post numbers declared below have no initializer
     * and stay null until assigned.
     */
    public static String senderCityId = "";
    public static String deliveryCityId = "";
    public static String receiverCityId = "";
    public static String senderStreetId = "";
    public static String deliveryStreetId = "";
    public static String receiverStreetId = "";
    public static String senderPak = "";
    public static String receiverPak = "";
    public static String deliveryPak = "";
    public static String senderPostNumber, receiverPostNumber, deliveryPostNumber;
    public static String personAddress = "";


    public static SharedPreferences settings;
    /**
     * Changes made through an Editor are not stored until commit() or apply() is called on it.
     */
    public static SharedPreferences.Editor editor;

    /**
     * java.util.Timer runs its tasks on its own background thread. Any task that touches the views
     * above has to post that work to the UI thread.
     */
    public static Timer timer;


}
