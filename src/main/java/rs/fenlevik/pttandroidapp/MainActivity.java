/*
 * Drives the home screen. onCreate reads the stored language, defaulting to "sr", and applies it
 * as the locale before inflating the layout, so every string in the layout resolves in that
 * language. It then shows the app version and wires buttons that start other activities or open a
 * browser page picked by language. Searching and sending a shipment are allowed only when a
 * non-empty "email" setting exists, and finding a post office only when Google Play services are
 * available. The two language buttons save the choice and restart the activity so onCreate applies
 * it. Any exception during setup ends in a generic error dialog.
 */
package rs.fenlevik.pttandroidapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared dialog builder reused by both email-missing alerts; it keeps whatever title, message
     * and button were set last, and each show() builds a new dialog from them.
     */
    public static AlertDialog.Builder adb;
    public static String rsAlrApplicationError;
    public static int checkPermission;
    /**
     * Permissions that checkPermissions checks one by one; any that are not yet granted are
     * requested together in a single call.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS};
    /**
     * Request code used both for the real permission request and for the direct callback made when
     * nothing is missing.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final int PICK_ACCOUNT_REQUEST = 42;
    /**
     * Static so every click listener created in onCreate reads the same preferences; the single
     * editor below is reused for all language writes.
     */
    public static SharedPreferences settings;
    public static SharedPreferences.Editor editor;
    public static Button btnSearch;
    public static TextView lblAppVersion;
    /**
     * Holds versionName after onCreate so it can be read as a static value; it stays null until
     * onCreate gets this far.
     */
    public static String appVersion;
    public static Button btnLanguageSrb;
    public static Button btnLanguageEng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);

            // Private preferences file; the keys this screen uses are "language" and "email".
            settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
            editor = settings.edit();

            //app language
            if(settings.getString("language", "") == null || settings.getString("language", "").equals("") ) {
                editor.putString("language", "sr");
                editor.commit();
            }
            // Builds a language-only locale from the stored code (for example "sr" gives no
            // country) and pushes it into the base context's resources; this must happen before
            // setContentView or the layout would inflate with the old locale.
            Locale myLocale = new Locale(settings.getString("language", ""));
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.content_main);
            btnLanguageSrb =(Button)findViewById(R.id.btnLanguageSrb);
            // Only the button for the active language gets the checked drawable; a stored value
            // other than "sr" or "en" leaves both buttons unchecked.
            btnLanguageSrb.setBackgroundResource(settings.getString("language", "").equals("sr")? R.drawable.button_language_srb_checked : R.drawable.button_language_srb);
            btnLanguageEng =(Button)findViewById(R.id.btnLanguageEng);
            btnLanguageEng.setBackgroundResource(settings.getString("language", "").equals("en") ? R.drawable.button_language_eng_checked : R.drawable.button_language_eng);

            // getPackageInfo can throw NameNotFoundException; like any other setup failure, it
            // lands in the outer catch and shows the error dialog.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            lblAppVersion = (TextView)findViewById(R.id.lblAppVersion);
            // Label text is the localized prefix, one space, then versionName; a prefix P with
            // versionName 2.0 gives "P 2.0".
            lblAppVersion.setText(getResources().getString(R.string.rsLblAppVersion) + " " + pInfo.versionName);
            appVersion = pInfo.versionName;

            Button btnSettings = (Button)findViewById(R.id.btnSettings);
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    // CLEAR_TOP: if the target activity is already in the task, the activities
                    // above it are finished instead of a second copy being stacked; every
                    // navigation button here uses the same flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            btnSearch = (Button)findViewById(R.id.btnSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Search is reachable only after an e-mail address has been saved in
                        // settings; otherwise an alert with a dismiss-only ok button explains what
                        // is missing.
                        if (!settings.getString("email", "").isEmpty()) {
                            try {
                                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        else {
                            // Sets title, message, button and icon again on the shared builder, so
                            // the dialog never shows text left over from an earlier use.
                            adb.setTitle(getResources().getString(R.string.rsLblEmailAddress)).setMessage(getResources().getString(R.string.rsAlrEmailNotSet))
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            ImageButton btnSendPeShipment = (ImageButton)findViewById(R.id.btnSendPeShipment);
            btnSendPeShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Same e-mail gate as search, but the start is not wrapped in its own try,
                        // so a failure to start falls to the outer catch of this listener.
                        if (!settings.getString("email", "").isEmpty()) {
                            Intent intent = new Intent(MainActivity.this, SendPeShipmentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            adb.setTitle(getResources().getString(R.string.rsLblEmailAddress)).setMessage(getResources().getString(R.string.rsAlrEmailNotSet))
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            ImageButton btnPriceCalculator = (ImageButton)findViewById(R.id.btnPriceCalculator);
            btnPriceCalculator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, PriceCalculatorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            ImageButton btnTrackShipment = (ImageButton)findViewById(R.id.btnTrackShipment);
            btnTrackShipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, TrackShipmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            ImageButton btnFindPost = (ImageButton)findViewById(R.id.btnFindPost);
            btnFindPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The post-finder screen starts only when Play services report SUCCESS;
                    // otherwise a dialog shows an HTML message.
                    if (isGooglePlayServicesAvailable(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, FindPostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        // API 24 and later use the two-argument fromHtml with legacy mode; older
                        // devices get the one-argument form. The two branches otherwise build the
                        // same dialog.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setTitle(getResources().getString(R.string.rsLblGoogleMaps))
                                    .setMessage(Html.fromHtml(getResources().getString(R.string.rsAlrPlayServicesNotAvailable), Html.FROM_HTML_MODE_LEGACY))
                                    .create();
                            // show() must come first, because the dialog's message view is looked
                            // up only after the dialog is built; LinkMovementMethod then makes the
                            // links in the HTML message clickable.
                            dialog.show();
                            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setTitle(getResources().getString(R.string.rsLblGoogleMaps))
                                    .setMessage(Html.fromHtml(getResources().getString(R.string.rsAlrPlayServicesNotAvailable)))
                                    .create();
                            dialog.show();
                            ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            });

            ImageButton btnAbout = (ImageButton)findViewById(R.id.btnAbout);
            btnAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            ImageButton btnContact = (ImageButton)findViewById(R.id.btnContact);
            btnContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, ContactActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            ImageButton btnFilatelija = (ImageButton)findViewById(R.id.btnFilatelija);
            btnFilatelija.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Uses the Serbian shop page when the stored language is "sr" and the
                        // English one for any other value; if no app handles ACTION_VIEW,
                        // startActivity throws and the catch only prints the trace.
                        Uri url = (settings.getString("language", "").equals("sr")? Uri.parse("https://stamps.carrier.example/wordpress/shop/?utm_source=app&utm_medium=notification&utm_campaign=nova_izdanja_2022") : Uri.parse("https://stamps.carrier.example/wordpress/en/shop/?utm_source=site&utm_medium=mobilna+app&utm_campaign=e_filatalija_en_shop"));
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(launchBrowser);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            
            ImageButton btnSecurity = (ImageButton)findViewById(R.id.btnSecurity);
            btnSecurity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Same language choice as the shop button: "sr" opens the Serbian
                        // online-safety page, anything else the English one.
                        Uri url = (settings.getString("language", "").equals("sr")? Uri.parse("https://carrier.example/cir/online-bezbednost/tipicne-onlajn-prevare.aspx") : Uri.parse("https://carrier.example/eng/online-bezbednost/tipicne-onlajn-prevare.aspx"));
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(launchBrowser);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            ImageButton btnFindPak = (ImageButton)findViewById(R.id.btnFindPak);
            btnFindPak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Same pattern again: "sr" picks the Serbian page, any other value the
                        // English page.
                        Uri url = (settings.getString("language", "").equals("sr")? Uri.parse("https://carrier.example/lat/alati/pronadjite-pak.aspx") : Uri.parse("https://carrier.example/eng/alati/pronadjite-pak.aspx"));
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(launchBrowser);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Stores "sr", commits, updates the running configuration with country RS, swaps the
            // highlights, then restarts. The restarted onCreate rebuilds the locale from the
            // stored code alone, so the country set here does not carry over.
            btnLanguageSrb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //language
                        editor.putString("language", "sr");
                        editor.commit();

                        Context context = getApplicationContext();
                        Resources res = context.getResources();
                        // Modifies the application resources' own Configuration object in place
                        // before passing it to the base context's resources.
                        Configuration conf = res.getConfiguration();
                        conf.locale = new Locale("sr", "RS");
                        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

                        btnLanguageSrb.setBackgroundResource(R.drawable.button_language_srb_checked);
                        btnLanguageEng.setBackgroundResource(R.drawable.button_language_eng);

                        //refresh
                        Intent intent = getIntent();
                        // finish() followed by starting the activity's own intent replaces this
                        // instance with a fresh one whose onCreate re-reads the preference; any
                        // exception in this handler is swallowed without a trace.
                        finish();
                        startActivity(intent);
                    }
                    catch (Exception ex) {}
                }
            });

            // Mirror of the Serbian handler: stores "en", sets country US for the running
            // configuration, and restarts the activity the same way.
            btnLanguageEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //language
                        editor.putString("language", "en");
                        editor.commit();

                        Context context = getApplicationContext();
                        Resources res = context.getResources();
                        Configuration conf = res.getConfiguration();
                        conf.locale = new Locale("en", "US");
                        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

                        btnLanguageSrb.setBackgroundResource(R.drawable.button_language_srb);
                        btnLanguageEng.setBackgroundResource(R.drawable.button_language_eng_checked);

                        //refresh
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                    catch (Exception ex) {}
                }
            });

        } catch (Exception ex) {
            // The builder is created again here because the failure may have happened before adb
            // was first assigned.
            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Collects every required permission that is not granted and requests them together; the
     * answer arrives later in onRequestPermissionsResult. When none are missing, it marks
     * SendPeShipmentActivity.checkPermission as granted and calls onRequestPermissionsResult
     * directly, so the same callback path runs in both cases.
     */
    protected void checkPermissions() {
        final List<String> missingPermissions = new ArrayList<String>();
        // check all required dynamic permissions
        for (final String permission : REQUIRED_SDK_PERMISSIONS) {
            final int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            // request all missing permissions
            final String[] permissions = missingPermissions
                    .toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            SendPeShipmentActivity.checkPermission = PackageManager.PERMISSION_GRANTED;
            // One PERMISSION_GRANTED entry per required permission, for example two entries for
            // the two permissions, so the arrays passed to the callback match in length.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status, such as missing, disabled
     * or needing an update, gives false.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if(status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
