package rs.fenlevik.pttandroidapp;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import barcodereader.IntentIntegrator;
import barcodereader.IntentResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SendPeShipmentActivity  extends AppCompatActivity {

    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            android.Manifest.permission.GET_ACCOUNTS,
            android.Manifest.permission.READ_CONTACTS

    };

    public static SharedPreferences settings;

    public static EditText txtReceiverApartment;
    public static AutoCompleteTextView txtReceiverCity;
    public static AutoCompleteTextView txtReceiverStreet;
    public static Button btnReceiverNumberInfo;
    public static EditText txtReceiverNumber;

    public static Spinner spnPeBoxType;
    public static RelativeLayout rltRcvNumber;
    public static EditText txtRcvNumber;
    public static RelativeLayout rltPaymentMethod;
    public static EditText txtReceiverPostalCode;

    public static CheckBox chkDeliveryInPerson;
    public static CheckBox chkReturnee;
    public static CheckBox chkSMSConfirmation;

    public static RadioButton rbtSenderCash;
    public static RadioButton rbtSenderInvoice;

    public static RadioButton rbtReceiverCash;
    public static RadioButton rbtReceiverInvoice;

    public static EditText txtPaymentPurpose;

    public static EditText txtAccount1;
    public static EditText txtAccount2;
    public static EditText txtAccount3;
    public static EditText txtModel;
    public static EditText txtReferenceNumber;

    public static int checkPermission = 1;
    public static ProgressDialog progressDialog;

    private void setAccountFromSetting() {
        txtPaymentPurpose.setText(settings.getString("code", ""));
        // An empty or whitespace-only stored code falls back to "189".
        if (txtPaymentPurpose.getText().toString().trim().equals(""))
            txtPaymentPurpose.setText("189");

        txtAccount1.setText(settings.getString("account1", ""));
        txtAccount2.setText(settings.getString("account2", ""));
        txtAccount3.setText(settings.getString("account3", ""));
        txtModel.setText(settings.getString("model", ""));

        txtReferenceNumber.setText(settings.getString("reference", ""));
    }

    /**
     * Today/tomorrow delivery keeps only the postal code visible; the method below is its exact
     * reverse.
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
     * Box delivery allows only sender cash payment and hides the delivery, returnee and SMS
     * options.
     */
    private void handleReceiverPeBox() {
        spnPeBoxType.setVisibility(View.VISIBLE);
        rltPaymentMethod.setVisibility(View.VISIBLE);

        rbtSenderCash.setChecked(true);
        rbtSenderInvoice.setEnabled(false);

        rbtReceiverCash.setEnabled(false);
        rbtReceiverInvoice.setEnabled(false);

        chkDeliveryInPerson.setVisibility(View.GONE);
        // Options are unchecked as well as hidden, so hidden choices do not stay selected. The
        // reverse method shows them again but leaves them unchecked.
        chkDeliveryInPerson.setChecked(false);

        chkReturnee.setChecked(false);
        chkSMSConfirmation.setChecked(false);

        chkReturnee.setVisibility(View.GONE);

        // The click fires after the radio is already checked and its alternatives disabled, so
        // click listeners see cash as the only sender choice.
        rbtSenderCash.performClick();

        chkSMSConfirmation.setVisibility(View.GONE);

        rltRcvNumber.setVisibility(View.VISIBLE);

        // A stored box type id (-1 means none) triggers a background request; the progress dialog
        // must be created before this runs.
        if (settings.getInt("peBoxTypeId", -1) != -1) {
            progressDialog.show();
            new MyAsyncTask().execute("SendPeShipment", "25", "");
        }
    }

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
            // Request code 1 is what the result handler sees for this request.
            ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    1);
        } else {
            // Reset to 0 only when every permission was already granted at check time; the request
            // path leaves it unchanged.
            checkPermission = 0;
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            // Runs the same result handler with synthetic all-granted results when nothing is
            // missing, so the granted path is handled in one place; request code 1 must match the
            // real request above.
            onRequestPermissionsResult(1, REQUIRED_SDK_PERMISSIONS, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int uRequestCode, int uResultCode, @Nullable Intent uData) {
        try {
            super.onActivityResult(uRequestCode, uResultCode, uData);

            // A null result means this activity result is not a scan, and the field is left as it
            // is.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(uRequestCode, uResultCode, uData);

            if (scanResult != null) {
                txtRcvNumber.setText(scanResult.getContents());

                // After the scan returns, the saved language is applied again to the default
                // locale and the base resources.
                Locale myLocale = new Locale(settings.getString("language", ""));
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }


}
