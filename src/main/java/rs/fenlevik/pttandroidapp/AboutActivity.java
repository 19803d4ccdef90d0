/*
 * Fetches a text and a set of images from the web service and shows them on the about screen.
 * onCreate applies the saved language, binds the views into static fields, shows a spinner and
 * starts a MyAsyncTask with action "43". UseWebServiceResponse then dismisses the spinner and acts
 * on the response status: it fills the label and the flipper, shows the service's own message, or
 * shows a connection warning once. All state is static, so the handler works with whatever the
 * latest onCreate stored.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class AboutActivity extends AppCompatActivity {

    /**
     * Preferences file "PTTMobAppSettings" opened with mode 0 (private); only its "language" key
     * is read here.
     */
    public static SharedPreferences settings;

    /**
     * Action code copied from element 1 of the last response; the switch in UseWebServiceResponse
     * branches on it.
     */
    public static String webServiceActiveAction;
    public static AlertDialog.Builder adb;
    public static String rsAlrApplicationError;
    public static String rsAlrWebServiceConnection;
    /**
     * Set to true by each onCreate and cleared after the connection warning is shown, so repeated
     * failed responses raise that alert at most once per creation.
     */
    public static boolean webServiceWarning;
    /**
     * Three ImageViews built in onCreate; response image i is drawn into images.get(i) before it
     * is added to the flipper.
     */
    public static ArrayList<ImageView> images;
    public static ViewFlipper flpAbout;
    public static RelativeLayout rltAbout;
    public static TextView lblPostDescritpion;
    public static WebView webViewPostDescritpion;
    public static ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The locale is applied before setContentView, so the inflated layout and the strings
            // read below resolve in the chosen language.
            settings = getSharedPreferences("PTTMobAppSettings",0);
            //Postavljanje zeljenog jezika
            Locale locale = new Locale(settings.getString("language",""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_about);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // A single builder is reused by every alert in this class; each show() uses whatever
            // message and button were last set on it.
            adb=new AlertDialog.Builder(this);
            rsAlrApplicationError=getResources().getString(R.string.rsAlrApplicationError);
            rsAlrWebServiceConnection=getResources().getString(R.string.rsAlrWebServiceConnection);

            webServiceWarning=true;

            images=new ArrayList<>();
            for(int i=0;i<3;i++)
            {
                images.add(new ImageView(this));
            }

            flpAbout=(ViewFlipper) findViewById(R.id.flpAbout);
            rltAbout=(RelativeLayout) findViewById(R.id.rltAbout);
            lblPostDescritpion=(TextView) findViewById(R.id.lblPostDescritpion);
            webViewPostDescritpion=(WebView) findViewById(R.id.webViewPostDescritpion);
            // A fully transparent colour, so the layout background shows through the WebView.
            webViewPostDescritpion.setBackgroundColor(0x00000000);
            progressDialog=new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner is shown before the request starts; UseWebServiceResponse dismisses it
            // as its first step.
            progressDialog.show();
            // Arguments are a screen name, the action code and an empty payload; "43" is the only
            // action UseWebServiceResponse handles in this class.
            new MyAsyncTask().execute("About", "43", "");
        }catch (Exception ex){
            // Any failure during setup ends here with a generic error alert; the builder is
            // created again because the failure may have happened before adb was assigned.
            adb=new AlertDialog.Builder(AboutActivity.this);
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
     * Expects a list in which element 1 is the action code, element 2 a status string and element
     * 3 the payload. Status "-1" means the service was not reached. Status "0" with action "43"
     * carries an InformatorOut. Any other status carries a Rezultat, whose Poruka is shown.
     * Exceptions thrown here are caught and ignored.
     */
    public void UseWebServiceResponse(ArrayList<Object> response)
    {
        // Ovde se obradjuje odgovor koji je dobijen od web servisa
        try{
            progressDialog.dismiss();
            InformatorOut informatorOut;
            Rezultat rezultat;
            byte[] byteArray;
            webServiceActiveAction=response.get(1).toString();
            // equals compares the element with the String "-1", so any other status value takes
            // this branch.
            if(!response.get(2).equals("-1"))
            {
                switch (webServiceActiveAction)
                {
                    case "43":
                        if(response.get(2).equals("0")){
                            informatorOut=(InformatorOut) response.get(3);
                            lblPostDescritpion.setText(informatorOut.Tekst);
                            // Each Slike entry holds Base64 text as bytes; it is decoded, turned
                            // into a bitmap and added to the flipper. If the bytes are not an
                            // image, decodeByteArray returns null and the view stays empty.
                            for(int i=0;i<informatorOut.Slike.size();i++)
                            {
                                byteArray = Base64.decode(informatorOut.Slike.get(i), Base64.DEFAULT);
                                images.get(i).setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
                                flpAbout.addView(images.get(i));
                            }
                        }
                        else
                        {
                            rezultat=(Rezultat) response.get(3);
                            adb.setMessage(rezultat.Poruka).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                        break;
                }
            }
            else
            {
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
