/*
 * Loads contact text from the web service and sends a comment entered in a form. onCreate applies
 * the saved language, binds the views, shows a spinner and requests action "41". The send button
 * packs five form fields into a KontaktPosaljiKomentarIn and requests action "42".
 * UseWebServiceResponse dismisses the spinner and either fills the label or shows an alert. After
 * action "42" the alert's OK button calls the static finishActivityListener, which closes this
 * activity.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class ContactActivity extends AppCompatActivity {

    /**
     * Preferences file "PTTMobAppSettings" opened with mode 0 (private); only "language" is read.
     */
    public static SharedPreferences settings;

    /**
     * Action code from element 1 of the last response; the switch branches on it to choose between
     * the text load ("41") and the send result ("42").
     */
    public static String webServiceActiveAction;
    /**
     * Messages for the two outcomes of action "42", read once in onCreate so the response handler
     * needs no Context.
     */
    public static String rsAlrEmailSent;
    public static String rsAlrEmailNotSent;
    /**
     * One builder is shared by every alert here; each show() uses the message and button last set
     * on it.
     */
    public static AlertDialog.Builder adb;
    public static String rsAlrApplicationError;
    public static String rsAlrWebServiceConnection;
    /**
     * Reset to true by onCreate and cleared after the connection warning is shown, so that alert
     * appears at most once per creation.
     */
    public static boolean webServiceWarning;

    public static TextView lblContactInfo;

    public static ProgressDialog progressDialog;

    /**
     * A static field, so a listener stored through any ContactActivity instance is the one that
     * the post-send alert buttons call.
     */
    public static FinishActivityListener finishActivityListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            settings = getSharedPreferences("PTTMobAppSettings",0);
            //Postavljanje zeljenog jezika
            Locale locale = new Locale(settings.getString("language",""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_contact);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            adb=new AlertDialog.Builder(this);
            rsAlrApplicationError=getResources().getString(R.string.rsAlrApplicationError);
            rsAlrWebServiceConnection=getResources().getString(R.string.rsAlrWebServiceConnection);
            rsAlrEmailSent=getResources().getString(R.string.rsAlrEmailSent);
            rsAlrEmailNotSent=getResources().getString(R.string.rsAlrEmailNotSent);

            lblContactInfo=(TextView)findViewById(R.id.lblContactInfo);

            webServiceWarning=true;

            progressDialog=new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            // Requests the contact text with action "41" and an empty payload; the spinner shown
            // just above is dismissed when the response is handled.
            new MyAsyncTask().execute("Contact", "41", "");

            // Each tap reads the five EditTexts as typed, so empty fields are sent as empty
            // strings, and then issues action "42" with that payload.
            Button btnSendComment=(Button)findViewById(R.id.btnSendComment);
            btnSendComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        KontaktPosaljiKomentarIn in = new KontaktPosaljiKomentarIn();
                        in.Naziv=(((EditText)findViewById(R.id.txtContactName)).getText().toString());
                        in.Telefon=(((EditText)findViewById(R.id.txtContactTelephoneNumber)).getText().toString());
                        in.Adresa=(((EditText)findViewById(R.id.txtContactAddress)).getText().toString());
                        in.EmailAdresa=(((EditText)findViewById(R.id.txtContactEmail)).getText().toString());
                        in.Komentar=(((EditText)findViewById(R.id.txtContactQuestinsAndComments)).getText().toString());
                        // Reuses the spinner created in onCreate; UseWebServiceResponse dismisses
                        // it when the send result arrives.
                        progressDialog.show();
                        new MyAsyncTask().execute("Contact", "42", in);
                    }
                    catch(Exception ex){}
                }
            });

            // A separate instance is used only to call the setter. Because the setter writes the
            // static field, the stored listener finishes this activity, ContactActivity.this, once
            // an alert button after sending is pressed.
            ContactActivity contactActivity=new ContactActivity();
            contactActivity.setCustomEventListener(new FinishActivityListener() {
                @Override
                public void onEvent() {
                    ContactActivity.this.finish();
                }
            });
        }catch (Exception ex){
            // A setup failure shows a generic error alert; the builder is created again in case
            // the failure came before adb was assigned.
            adb=new AlertDialog.Builder(ContactActivity.this);
            rsAlrApplicationError=getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Replaces the static listener shared by all instances; the last call wins.
     */
    void setCustomEventListener(FinishActivityListener listener) {
        ContactActivity.finishActivityListener=listener;
    }

    /**
     * Expects element 1 to be the action code, element 2 a status string and element 3 the
     * payload. Status "-1" means the service was not reached. For "41", status "0" carries a
     * KontaktTekstOut and any other status carries a Rezultat whose Poruka is shown. For "42" only
     * the status matters. Exceptions thrown here are caught and ignored.
     */
    public void UseWebServiceResponse(ArrayList<Object> response)
    {
        // Ovde se obradjuje odgovor koji je dobijen od web servisa
        try{
            progressDialog.dismiss();
            KontaktTekstOut kontaktTekstOut;
            webServiceActiveAction=response.get(1).toString();
            // equals compares the element with the String "-1"; every other status goes on to the
            // switch.
            if(!response.get(2).equals("-1"))
            {
                switch (webServiceActiveAction)
                {
                    case "41":
                        if(response.get(2).equals("0")) {
                            kontaktTekstOut=(KontaktTekstOut) response.get(3);
                            lblContactInfo.setText(kontaktTekstOut.Tekst);
                        }
                        else
                        {
                            adb.setMessage(((Rezultat) response.get(3)).Poruka).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        break;
                    case "42":
                        // Success and failure differ only in their text: both OK buttons close the
                        // activity through the listener when one is set.
                        if(response.get(2).equals("0")) {
                            adb.setMessage(rsAlrEmailSent).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (finishActivityListener != null) {
                                        finishActivityListener.onEvent();
                                    }
                                }
                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        else
                        {
                            adb.setMessage(rsAlrEmailNotSent).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (finishActivityListener != null) {
                                        finishActivityListener.onEvent();
                                    }
                                }
                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        break;
                }
            }
            else
            {
                // The connection warning has no OK action, so unlike the "42" alerts it leaves the
                // activity open.
                if(webServiceWarning)
                {
                    adb.setMessage(rsAlrWebServiceConnection).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    webServiceWarning=false;
                }
            }
        }catch(Exception ex)
        {
        }
    }
}
