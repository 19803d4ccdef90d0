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

/**
 * Price calculator screen. Holds the screen's shared views, settings and service objects,
 * a watcher that warns when the word count is zero, and two helpers that toggle the
 * post-box receiver layout.
 */
public class PriceCalculatorActivity extends AppCompatActivity {

    private static Context privateContext;
    public static SharedPreferences settings;

    public static RelativeLayout rltSpecialServices, rltAdditionalServices, rltPurchaseAmount;
    public static Spinner spnDestination, spnPeBoxType;
    public static CheckBox rbtHomeDelivery;
    public static CheckBox rbtPhoneNotice;
    public static RadioButton rbtNationalTraffic, rbtInternationalTraffic;
    public static RadioButton rbtTodayForNow;
    public static RadioButton rbtPostOrder;
    public static RadioButton rbtPurchaseShipment;
    public static RadioButton rbtAccountTransfer;
    public static LinearLayout rltPriceCalculatorMain;

    public static String posebneUsluge = "";
    public static AlertDialog.Builder adb;
    public static String stopeMase = "";
    public static ProgressDialog progressDialog;

    // Web servisi
    public static GetStopaMaseOut getStopaMaseOut;
    public static PostarinaPFUIn postarinaPFUIn;
    public static PostarinaTelegramaIn postarinaTelegramaIn;
    public static PostarinaWUIn postarinaWUIn;
    public static PostarinaMTNIn postarinaMTNIn;
    public static PostarinaPosiljkeIn postarinaPosiljkeIn;
    public static PeBoxTipOut peBoxTipOut;
    public static PeBoxTip peBoxTip;
    public static GetZemljaOut getZemljaOut;

    public static RadioButton rbtPeBox;



    /**
     * Only unsigned whole numbers match; an empty string, a sign or a decimal point fails.
     */
    public static final String MASS_REGEX = "\\d+"; // masa se sastoji samo od cifara

    public static String rsAlrServicePrice, rsInfo, rsAlrAllowedMassValues, rsAlrAmountInfo;
    public static String rsAlrTodayForNowAllowedMass, rsAlrWebServiceConnection;
    public static String rsLblChooseType, rsAlrApplicationError;

    public static RadioButton rbtPostNetOrder;
    public static MySpinnerAdapter spnDestinationAdapter;
    public static ArrayAdapter spnPeBoxTypeAdapter;
    public static EditText txtTelegramWords, txtMass, txtAmount, txtPurchaseAmount;
    public static EditText txtSendingMessageWords;


    public static String webServiceActiveAction;

    public static CheckBox chkReturnee;

    public static TextView lblMassUnit, lblSpecialServices;

    private void handleReceiverPeBox() {
        // Both layouts hide the reception choices; they differ only in whether the post-box type
        // spinner or the service blocks are visible.
        Hide(new Integer[]{R.id.rbtShipmentReception, R.id.rbtInvitationReception});
        spnPeBoxType.setVisibility(View.VISIBLE);
        rltSpecialServices.setVisibility(View.GONE);
        rltAdditionalServices.setVisibility(View.GONE);

    }

    private void unhandleReceiverPeBox() {
        Hide(new Integer[]{R.id.rbtShipmentReception, R.id.rbtInvitationReception});
        spnPeBoxType.setVisibility(View.GONE);
        rltSpecialServices.setVisibility(View.VISIBLE);
        rltAdditionalServices.setVisibility(View.VISIBLE);
    }

    TextWatcher textWatcherZeroWords = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, so the watcher must only be attached to
            // txtSendingMessageWords. Only the exact text "0" triggers the warning; "00" or " 0"
            // do not.
            if (txtSendingMessageWords.getText().toString().equals("0")) {
                // adb must be set before any text is entered. The builder is shared, so each call
                // overwrites its title, message and button.
                adb.setTitle(getResources().getString(R.string.rsSettingsZeroTitle))
                        .setMessage(getResources().getString(R.string.rsSettingsZero))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            // The button only closes the dialog; the field is cleared below
                            // regardless.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                // Clearing the field fires this watcher again, but "" no longer equals "0", so the
                // dialog is not shown a second time. Keep the reset after the check.
                txtSendingMessageWords.setText("");
            }
        }
    };
}
