/*
 * Shows a map of postal locations around the user's position or a tapped point, and shows details
 * for a tapped marker. When the map is ready, the code finds a last known location and stores the
 * search centre in static fields. It then starts a background request; UseWebServiceResponse
 * handles the reply. For a location list, the reply is parsed once into PostLocation rows. Rows
 * within 5 km of the centre are drawn as markers through the icon listener. A marker tap requests
 * details, which become the marker's info-window title. Tapping the info window passes the last
 * detail reply to PostInfoActivity.
 */
package rs.fenlevik.pttandroidapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The map is delivered to onMapReady after getMapAsync is called in onCreate, so all map-dependent
 * setup happens there, not in onCreate.
 */
public class FindPostActivity extends AppCompatActivity implements OnMapReadyCallback{

    //Klijent za App Indexing
    private GoogleApiClient client;

    //Kontrole za prikaz mape
    public static GoogleMap myMap;
    /**
     * The marker currently being worked on. It is set to each newly added marker just before its
     * icon is drawn, and to the tapped marker on click. It is read when a detail reply arrives and
     * when the back key hides the info window.
     */
    public static Marker myMarker;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    public static LocationManager locationManager;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onMapReady registered
     * with the location manager.
     */
    private LocationListener locationListener;
    /**
     * The order matters: onRequestPermissionsResult reads entries 0 and 1 by index when deciding
     * whether to show the rationale toast.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };


    //Kontrole koje se koriste za poticanje web servisa
    public static ArrayList<Pair<Marker, PostLocation>> markerList = new ArrayList<>();
    /**
     * Holds only a last known fix read once in onMapReady; the registered listener does not update
     * it.
     */
    public static Location myLocation = null;
    /**
     * While true, a failed web-service reply shows one error dialog and then clears the flag. It
     * is set back to true only in onMapReady, so later failures from map taps stay silent until
     * then.
     */
    public static boolean webServiceWarning;
    /**
     * Set to true at the start of each onMapReady and cleared after the location-not-found dialog
     * is shown.
     */
    public static boolean locationWarning;
    /**
     * True only after a detail reply has opened an info window. The back key reads it to decide
     * between hiding that window and closing the screen.
     */
    public static boolean infoWindowShown = false;
    /**
     * Centre point for the 5000 m distance filter. It is set from the found location or from a map
     * tap before each location request.
     */
    public static double myPostitionLat;
    public static double myPostitionLon;
    /**
     * Callback that receives a drawable resource name and applies it as the icon of the current
     * marker.
     */
    interface ShowIconsEventListener {
        public void onEvent(String markerColor);
    }
    /**
     * Static, so the listener set through any instance is the one UseWebServiceResponse calls
     * while drawing markers.
     */
    public static ShowIconsEventListener showIconsListener;

    //Kontrole za rad sa web servisom
    public static ProgressDialog progressDialog;
    /**
     * One shared builder is reused for every alert; each use sets its message, button and icon
     * again before show.
     */
    public static AlertDialog.Builder adb;
    /**
     * Action code of the last reply, taken from element 1 of the reply list. The value "46" is
     * handled as a location list and "45" as object details.
     */
    public static String webServiceActiveAction;
    //Niz u koji se smestaju podaci o postama
    public ArrayList<PostLocation> postLocations;
    /**
     * The most recent detail reply. The info-window click handler reads it, so the data passed on
     * comes from the last reply, whichever marker's window was clicked.
     */
    public static GISObjekatOut gisObjekatOut;

    //Kontrole u koje se ucitavaju setovanja
    public static SharedPreferences settings;

    //Labele
    public static String rsAlrApplicationError, rsAlrFindLocation, rsAlrWebServiceConnection,
            rsLblWorkDays, rsLblWorkSaturday, rsLblWorkSunday, rsLblWorkHoliday, rsLblLocation,
            rsLblNumber, rsHintAddress, rsLblWorkTime, rsLblContactPhone;


    //Glavni layout ekrana
    public static LinearLayout rltFindPostMain;

    /**
     * One parsed location row with every field kept as text. The coordinates may use a comma as
     * the decimal separator and are converted with replaceAll(",", ".") wherever they are parsed.
     * It is an inner class, so new instances are created through an enclosing activity instance.
     */
    public class PostLocation
    {
        public String id;
        public String type;
        public String longitude;
        public String latitude;
        public String city;
        public String name;
        public String adress;
        public String workTime;
        public String workTimeATM;
    }

    /**
     * Applies the saved language, builds the UI and asks for the map. Any exception in these steps
     * is caught, and a generic error dialog is shown instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);
            //Dohvatamo setovanja
            settings = getSharedPreferences("PTTMobAppSettings", 0);
            //Dohvatamo jezik
            String language = settings.getString("language", "");
            //SAO DEO KODA JE ZADUZEN ZA PROMENU JEZIKA
            Locale locale = new Locale(language);
            // The locale is changed before setContentView and before the labels are read, so the
            // layout and the cached rs* strings come from the chosen language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

            //Prelazimo na layout
            setContentView(R.layout.activity_find_post);

            //Setujemo layout
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            /**************************************************************************************/
            //PROVERA DOZVOLA KOMUNIKACIJE
            /**************************************************************************************/
            checkPermissions();

            //Dohvatamo mapu fragmenta kako bi pokrenuli mapu
            MapFragment mapFragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);
            // Returns right away; onMapReady runs later with the map, so myMap is not usable until
            // then.
            mapFragment.getMapAsync(this);

            //Inicijalizujemo obavestavajuci i upozoravajuci dijalog
            adb = new AlertDialog.Builder(this);

            //Dohvatamo tekstualne labele koje se koriste u tekstovima na ekranu
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            rsAlrFindLocation = getResources().getString(R.string.rsAlrFindLocation);
            rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);
            rsLblWorkDays = getResources().getString(R.string.rsLblWorkDays);
            rsLblWorkSaturday = getResources().getString(R.string.rsLblWorkSaturday);
            rsLblWorkSunday = getResources().getString(R.string.rsLblWorkSunday);
            rsLblWorkHoliday = getResources().getString(R.string.rsLblWorkHoliday);
            rsLblLocation = getResources().getString(R.string.rsLblLocation);
            rsLblNumber = getResources().getString(R.string.rsLblNumber);
            rsHintAddress = getResources().getString(R.string.rsHintAddress);
            rsLblWorkTime = getResources().getString(R.string.rsLblWorkTime);
            rsLblContactPhone = getResources().getString(R.string.rsLblContactPhone);

            //Definisemo objekat report-ovanja aktivnosti
            client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

            //Inicijalizujeni kontrolu ProgressDialog
            progressDialog = new ProgressDialog(this);
            // The same dialog is shown before every background request and dismissed at the top of
            // UseWebServiceResponse.
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            //Pronalazimo kontrole na koje zelimo da efektujemo
            rltFindPostMain = (LinearLayout) findViewById(R.id.rltFindPostMain);

            //Inicijalizujemo osluskivac za prikazivanje odredjene ikonice za lokaciju
            FindPostActivity myActivity = new FindPostActivity();
            myActivity.setCustomEventListener(new FindPostActivity.ShowIconsEventListener() {
                @Override
                public void onEvent(String markerColor) {
                    //Ucitavamo sliku ikonice po nazivu i skaliramo je
                    Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(markerColor, "drawable", getPackageName()));
                    // Every icon is scaled to a fixed 100 by 160 pixel bitmap; the false flag
                    // turns off filtering during scaling.
                    largeIcon=Bitmap.createScaledBitmap(largeIcon, 100, 160, false);

                    // Applies the icon to whatever myMarker holds at call time, which is why
                    // UseWebServiceResponse assigns the new marker before calling onEvent.
                    myMarker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                    largeIcon
                            ));
                }
            });
        }
        catch (Exception ex)
        {
            //Inicijalizujemo obavestavajuci i upozoravajuci dijalog
            adb = new AlertDialog.Builder(this);

            //Dohvatamo tekstualne labele koje se koriste u tekstovima na ekranu
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);

            //Vrsimo prikaz poruke korisniku da je doslo do greske u aplikaciji
            adb.setMessage(rsAlrApplicationError)
                    .setPositiveButton("ok",new DialogInterface.OnClickListener() {
                        // Empty handler: the button only closes the dialog.
                        public void onClick(DialogInterface dialog, int which) {}
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * Turns an opening-hours string into readable lines under a header. The input is '#'-separated
     * entries of the form code-HHMM:HHMM. For example, "0-0800:1900#6-0800:1400" gives "\nRadno
     * vreme:\n  Radnim danima: 08:00-19:00\n  Subotom: 08:00-14:00". Null returns an empty string.
     */
    private String getOfficeTime(String wt) {
        StringBuilder result = new StringBuilder();
        if (wt != null) {
            result.append("\nRadno vreme:");
            // The '#' is escaped because split takes a regular expression; each piece is one day
            // entry.
            String[] var = wt.split("\\#");
            for (String vr : var) {
                String[] time = vr.split("-");
                // Code 0 is working days, 1 to 7 are Monday to Sunday, and 8 is holidays; the
                // labels are Serbian text. Any other code adds nothing, and there is no default
                // branch.
                if (time[0].equalsIgnoreCase("0")) {
                    String[] sati = time[1].split("\\:");
                    // Each time must have at least four digits. Hours are digits 0-1 and minutes
                    // are digits 2-3, so "0830" becomes "08:30"; shorter text makes substring
                    // throw.
                    result.append("\n  Radnim danima: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("1")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Ponedeljkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("2")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Utorkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("3")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Sredom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("4")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Četvrtkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("5")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Petkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("6")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Subotom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("7")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Nedeljom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("8")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Praznikom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                }
            }
        }
        return result.toString();
    }
    /**
     * Same parsing and day codes as getOfficeTime, with a different header line. The detail reply
     * uses it to build the marker title, and the info-window click uses it for the ATMTime extra.
     */
    private String getATMTime(String wt) {
        StringBuilder result = new StringBuilder();
        if (wt != null) {
            result.append("\nRadno vreme bankomata:");
            String[] var = wt.split("\\#");
            for (String vr : var) {
                String[] time = vr.split("-");
                if (time[0].equalsIgnoreCase("0")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Radnim danima: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("1")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Ponedeljkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("2")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Utorkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("3")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Sredom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("4")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Četvrtkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("5")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Petkom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("6")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Subotom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("7")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Nedeljom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                } else if (time[0].equalsIgnoreCase("8")) {
                    String[] sati = time[1].split("\\:");
                    result.append("\n  Praznikom: " + sati[0].substring(0, 2) + ":" + sati[0].substring(2, 4) + "-" + sati[1].substring(0, 2) + ":" + sati[1].substring(2, 4));
                }
            }
        }
        return result.toString();
    }

    /**
     * A back press first closes an open info window, and only a second press closes the screen.
     * The flag is cleared in both cases, and true is returned so the default back handling does
     * not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (infoWindowShown) {
                    myMarker.hideInfoWindow();
                } else {
                    finish();
                }
                infoWindowShown = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /***********************************************************************************************
    //Definisemo osluskivac za crtanje ikonice
     ***********************************************************************************************/
    void setCustomEventListener(ShowIconsEventListener eventListener) {
        // The static field is written through this, so the value is shared by all instances.
        this.showIconsListener = eventListener;
    }

    /**
     * Runs once the map exists. It locates the user and centres the search there, or falls back to
     * a fixed overview point. It then registers the tap, marker and info-window handlers; these
     * come after the try/catch, so they are attached even when locating fails.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        //Inicijalizujemo ucitavanje podatka sa web servisa
        try
        {
            //Inicijalizujemo upozorenja
            webServiceWarning = true;
            locationWarning = true;

            //Vrsimo izvlacenje i podesavanje mape
            myMap = googleMap;

            //Omogucava prikaz lokacije gde se sad nalazim
            myMap.setMyLocationEnabled(true);

            //Setujemo dugme za lociranje
            myMap.getUiSettings().setMyLocationButtonEnabled(true);

            //Krecemo sa poslom lociranja
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

            //Setujemo listener lokacije i inicijalizujemo poziciju na nulu
            myLocation = null;
            // Every callback is empty. The listener only keeps providers active, and the position
            // used below comes from getLastKnownLocation.
            locationListener = new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(
                        String provider,
                        int status,
                        Bundle extras)
                {
                }
            };

            //Pokusavamo da pronadjemo poziciju na osnovu tekuce lokacije
            if (locationManager.isProviderEnabled(
                        LocationManager.GPS_PROVIDER) &&
                    locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER)) {
                // With both providers on, the best enabled provider for default Criteria is used,
                // with 0 ms and 0 m limits, which ask for every update.
                locationManager.requestLocationUpdates(
                        locationManager.getBestProvider(
                                new Criteria(),
                                true),
                        0,
                        0,
                        locationListener);
                myLocation = locationManager.getLastKnownLocation(
                        locationManager.getBestProvider(
                                new Criteria(),
                                true));
            }

            //U slucaju neuspeha
            if (myLocation == null &&
                    locationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER)) {
                // Reached only when no fix was found so far; GPS is tried on its own.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0,
                        0,
                        locationListener);
                myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            //I dalje neuspesno pokusavamo da pronadjemo poziciju na osnovu tekuce lokacije
            if (myLocation == null &&
                locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER))
            {
                // Last attempt, with the network provider. If this also gives null, the fallback
                // branch below runs.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0,
                        locationListener);
                myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            //Definisemo kontolu pozicije u koju smestamo koordinate
            LatLng myPosition = null;

            //U slucaju da smo uspesno pronasli tekucu lokaciju, vrsimo konverziju iz Location objekta
            //u LatLng objekta koji se vezuje za kamere mape
            if (myLocation != null)
            {
                //Podesavamo prikaz mape kao normalnu
                myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                //Konvertujemo Location objektat u LatLng objekat
                myPosition = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            }

            //Zumiramo na trenutnu lociranu lokaciju
            if (myPosition != null) {
                // Zoom 15, north up and a 40 degree tilt, animated onto the found position.
                myMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(myPosition)      // Sets the center of the map to the current position
                                .zoom(15)                // Sets the zoom
                                .bearing(0)              // Sets the orientation of the camera to north
                                .tilt(40)                // Sets the tilt of the camera to 40 degrees
                                .build()                 // Creates a CameraPosition from the builder
                ));

                //Pozivamo funkciju za pribavljanje podataka o postama oko tekuce pozicije
                myPostitionLon = myPosition.longitude;
                // The found position becomes the search centre before the location request starts,
                // so the distance filter measures from here.
                myPostitionLat = myPosition.latitude;
                webServiceWarning = true;
                progressDialog.show();
                // Action "46" asks for the location list; the third argument is empty because no
                // object is selected.
                new MyAsyncTask().execute("FindPost", "46", "");
            }
            else if (locationWarning) {
                //Ako nismo uspeli da lociramo poziciju, radimo upozorenje korisniku
                //Uvezujemo trenutne kamere na dato mesto
                CameraUpdate center =
                        CameraUpdateFactory.newLatLng(new LatLng(44.08684529364109, 20.897500541463494));
                // The fallback view is a fixed point at zoom 7. The move is applied at once and
                // the zoom is animated after it.
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(7);
                myMap.moveCamera(center);
                myMap.animateCamera(zoom);

                //Vrsimo prikaz obavestavajuce poruke koja korisniku javlja da lokacija nije pronadjena
                adb.setMessage(rsAlrFindLocation)
                        .setPositiveButton("ok",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                // Cleared so the location-not-found dialog is not shown again while the flag stays
                // false.
                locationWarning = false;
            }
        }
        catch (Exception ex)
        {
            //Uvezujemo trenutne kamere na dato mesto
            CameraUpdate center =
                    CameraUpdateFactory.newLatLng(new LatLng(44.08684529364109, 20.897500541463494));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(7);
            // Reached when any step above throws, for example setMyLocationEnabled without
            // location permission. Only the fallback camera is set, and no request is sent.
            myMap.moveCamera(center);
            myMap.animateCamera(zoom);
        }

        /*****************************************************************************
        //Definisanje osluskivaca dogadjaja klika na mapu
        /*****************************************************************************/
        myMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
        {
            @Override
            public void onMapClick(LatLng latLng)
            {
                try
                {
                    // A tap on empty map moves the search centre to the tapped point and reloads
                    // locations. Any info window the map closes is no longer counted as open.
                    infoWindowShown = false;
                    //Pamtimo kliknutu poziciju i ucitavamo poste oko nje
                    myPostitionLat = latLng.latitude;
                    myPostitionLon = latLng.longitude;
                    progressDialog.show();
                    // The reply redraws only rows within 5000 m of the new centre; earlier markers
                    // are removed in UseWebServiceResponse.
                    new MyAsyncTask().execute("FindPost", "46", "");
                } catch (Exception ex) {
                }
            }
        });

        /***********************************************************************************************
        //Ukoliko zelimo da pristupimo informacijama u vezi sa tekucom lokacijom
        /***********************************************************************************************/
        myMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
        {
            // Finds the data row behind the tapped marker and requests its details with action
            // "45". Returning true consumes the tap, so the map does not move the camera or open
            // the window; the reply opens it instead.
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                try {
                    //Pripremamo zahtev za detaljne informacije o objektu
                    //po njegovom tipu i id-u
                    GISObjekatIn gisObject = new GISObjekatIn();
                    //Prolazimo kroz listu markera i uparujemo sa odgovarajucim
                    for (Pair<Marker, PostLocation> obj : markerList) {
                        // Marker objects are matched by their id string. If none matches,
                        // gisObject keeps its defaults and myMarker is not changed.
                        if (obj.first.getId().equals(marker.getId())) {
                            gisObject.setTip(Integer.parseInt(obj.second.type.toString()));
                            gisObject.setId(Integer.parseInt(obj.second.id.toString()));
                            // Stores the tapped marker so the detail reply writes its title onto
                            // this marker.
                            myMarker = marker;
                        }
                    }
                    //Skrivamo info prozor dok ne stignu podaci
                    marker.hideInfoWindow();
                    infoWindowShown = false;
                    //NA KLIK NA MARKER POZIVAMO INFORMACIJE O OBJEKTU ZA GIS
                    progressDialog.show();
                    // Passes the request object itself rather than a string, unlike the location
                    // request.
                    new MyAsyncTask().execute("FindPost", "45", gisObject);
                } catch (Exception ex) {
                }
                // Returned even when lookup or parsing threw, so the tap is always consumed.
                return true;
            }
        });

        /*****************************************************************************************
        //Definisemo prikaz info prozora markera
         *****************************************************************************************/
        myMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker arg0) {
                // Null keeps the default window frame, and only the contents below are custom.
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(final Marker marker) {
                // A vertical layout holding one bold black text view with the marker title. The
                // title carries the multi-line text built from the detail reply.
                LinearLayout myContentsView = new LinearLayout(getApplicationContext());
                myContentsView.setOrientation(LinearLayout.VERTICAL);

                try {
                    TextView txtResult = new TextView(getApplicationContext());
                    // Setting the color of the text
                    txtResult.setTextColor(Color.BLACK);
                    txtResult.setGravity(Gravity.LEFT);
                    txtResult.setTypeface(null, Typeface.BOLD);
                    // Setting the title for the InfoWindow
                    txtResult.setText(marker.getTitle());

                    // Displaying the infowindow on the marker
                    myContentsView.addView(txtResult);

                    //Osluskivac dogadjaja klika na info prozor
                    myMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
                    {

                        // Registered again each time contents are built, replacing the previous
                        // handler. It reads the shared gisObjekatOut, so it passes the latest
                        // detail reply, not data looked up for the clicked marker.
                        @Override
                        public void onInfoWindowClick(Marker marker)
                        {
                            //Lociramo tip objekta koji smo kliknuli
                            Integer point = gisObjekatOut.Tip;

                            //Vrsimo prelazak na aktivnost podataka o postu
                            Intent intent = new Intent(FindPostActivity.this, PostInfoActivity.class);

                            //Vrsimo prosledjivanje odmah i naselje
                            intent.putExtra("PostInfoLocationValue", gisObjekatOut.Naselje);
                            //Vrsimo prosledjivanje odmah i adrese
                            intent.putExtra("PostInfoAddressValue", gisObjekatOut.Adresa);
                            //Vrsimo prosledjivanje odmah i broja
                            intent.putExtra("PostInfoNumberValue", gisObjekatOut.Naziv);

                            //Vrsimo prosledjivanje odmah i kontakt telefona
                            if (gisObjekatOut.Telefon != null)
                            {
                                // Phones are comma-separated in one string and passed on as a
                                // list; the extra is left out when Telefon is null.
                                String[] phones = gisObjekatOut.Telefon.split(",");
                                //Vezujemo string listu telefona na koje su prosledjeni parsiranjem
                                ArrayList<String> contactPhones =
                                        gisObjekatOut.Telefon != null ? new ArrayList<String>(Arrays.asList(phones)) : new ArrayList<String>();
                                //Vrsimo prosledjivanje odmah i kontakt telefona
                                intent.putStringArrayListExtra(
                                        "PostInfoContactPhoneValue", contactPhones);
                            }

                            //Vrsimo prosledivanje radnog vremena
                            intent.putExtra("PostInfoWorkTimeValue", gisObjekatOut.RadnoVreme);
                            //Vrsimo prosledjivanje odmah i usluga
                            ArrayList<String> services =
                                    gisObjekatOut.Usluge != null ? new ArrayList<String>(gisObjekatOut.Usluge) : new ArrayList<String>();
                            //Vrsimo prosledjivanje usluga
                            intent.putStringArrayListExtra(
                                    "PostInfoServicesValue", services);

                            //IDE I TIP OBJEKTA
                            intent.putExtra("PostInfoObjectType", point.toString());

                            //Prosledjujemo i radno vreme bankomata
                            String RadnoVreme = getATMTime(gisObjekatOut.RadnoVremeBankomata);
                            // Passes the formatted ATM hours, with its header, as text; a null
                            // value becomes an empty string.
                            intent.putExtra("ATMTime", RadnoVreme);


                            //PRELAZI SE NA SLEDECI LAYOUT
                            startActivity(intent);
                        }
                    });
                }
                catch (Exception ex)
                {
                }

                return myContentsView;
            }
        });
    }

    /*********************************************************************************************
    //DEFINICIJA POMOCNE FUNKCIONALNOSTI - APP INDEXING
     *********************************************************************************************/
    @Override
    public void onStart() {
        super.onStart();

        // The client must be connected before the view action is started, and it is disconnected
        // in onStop only after the action has ended.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "FindPost Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://rs.fenlevik.pttandroidapp/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "FindPost Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://rs.fenlevik.pttandroidapp/http/host/path")
        );
        // Ends the same view action that onStart began, before the client is disconnected.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    @Override
    protected void onDestroy() {
        // Stops updates from every provider registered in onMapReady. The null checks cover a
        // screen destroyed before the map was ready.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }


    /*********************************************************************************************
    //Konvertujemo string sa podacima o lokacijama u listu objekata
     *********************************************************************************************/
    public ArrayList<FindPostActivity.PostLocation> convertStringIntoObject(String locations)
    {
        try
        {
            // A new list is made on each call, and the result is also stored in the postLocations
            // field.
            postLocations = new ArrayList<>();

            // Rows are split on '$' and fields on '&'; both are escaped because split takes a
            // regular expression.
            String[] array = locations.split("\\$");
            for (String row : array)
            {
                FindPostActivity.PostLocation pl = new FindPostActivity.PostLocation();
                String[] values = row.split("\\&");

                // A row whose coordinates are not numbers has no place on the map and is skipped.
                try {
                    // Both coordinates are checked after commas become dots, so "20,45" passes. A
                    // non-numeric value skips only that row.
                    Double.parseDouble(values[2].replaceAll(",", "."));
                    Double.parseDouble(values[3].replaceAll(",", "."));
                } catch (NumberFormatException ex) {
                    continue;
                }

                // Field order in a row: type, id, longitude, latitude, name, city, address, work
                // hours, ATM hours. Longitude comes before latitude.
                pl.type = values[0];
                pl.id = values[1];
                pl.longitude = values[2];
                pl.latitude = values[3];
                pl.name = values[4];
                pl.city = values[5];
                pl.adress = values[6];
                pl.workTime = values[7];
                pl.workTimeATM = values[8];

                // A row with fewer than nine fields throws when indexed. The outer catch then ends
                // the loop, and the rows added so far are returned.
                postLocations.add(pl);
            }
        }
        catch (Exception ex) {
        }

        // Returns null only if the input string itself is null, because then the list is never
        // created.
        return postLocations;
    }

    /**
     * Handles a reply list where element 1 is the action code, element 2 is "-1" on failure, and
     * element 3 is the payload. For "46", the location text is parsed only while postLocations is
     * null, so later requests filter the first parsed list around the new centre. For "45", the
     * detail is formatted into the current marker's title.
     */
    public void UseWebServiceResponse(ArrayList<Object> result) {
        try {
            //Ako smo dobili odgovor od web servisa skidamo progress dialog
            progressDialog.dismiss();

            //Zabelezi koja je poslednja akcija aktivirana
            webServiceActiveAction = result.get(1).toString();

            //Ukoliko je WEBSERVIS VRATIO GRESKU U POZIVU
            if (result.get(2).equals("-1"))
            {
                //Vrsimo prikaz obavestavajuce poruke koja korisniku javlja da se podaci nisu uspesno
                //ucitali
                if (webServiceWarning)
                {
                    // Reached only on the "-1" reply; the dialog is shown once until
                    // webServiceWarning is set again.
                    adb.setMessage(rsAlrWebServiceConnection)
                            .setPositiveButton("ok",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {}
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    webServiceWarning = false;
                }
            }
            else {
                //Proveravamo da li je web servisu upucena odredjena vrednost enuma akcije
                switch (webServiceActiveAction) {
                    //Ako je pozvana funkcija ucitavanja lokacija
                    case "46": {
                        //Izvlacimo podatke o lokacijama
                        GISLokacijeOut gisLokcijeOut = (GISLokacijeOut) result.get(3);
                        //Vrsimo konverziju stringa u listu
                        if (postLocations == null)
                            postLocations = convertStringIntoObject(gisLokcijeOut.Podaci);
                        //Uklanjamo postojece markere sa mape
                        for (Pair<Marker, PostLocation> obj : markerList)
                            obj.first.remove();
                        markerList = new ArrayList<Pair<Marker, PostLocation>>();

                        //Prolazimo i ubacujemo na ekran markere i sredjujemo sve podatke
                        for (int i = 0; i < postLocations.size(); i++) {
                            // distanceBetween writes the distance in metres into element 0. For
                            // example, a point about 3.2 km away gives roughly 3200, which is
                            // under 5000, so it is drawn.
                            float[] distanceForPost = {0};
                            //Racunamo udaljenost izmedju my pozicije i udaljenosti postova
                            //Ukoliko je manje od 5km, crtamo
                            Location.distanceBetween(
                                    myPostitionLat,
                                    myPostitionLon,
                                    Double.parseDouble(postLocations.get(i).latitude.replaceAll(",", ".")),
                                    Double.parseDouble(postLocations.get(i).longitude.replaceAll(",", ".")),
                                    distanceForPost);

                            //Proveravamo udaljenost
                            if (distanceForPost[0] < 5000) {
                                //CRTAMO POSTU ILI BANKOMAT
                                String markerColor = null;
                                // Each row gets a blue and a gray drawable name. Type "1" maps to
                                // loc_post_*, "12" to loc_post_atm_*, and any other type to
                                // loc_window_*.
                                String markerColor2 = null;

                                //Proveravamo da li je jedinica post i vezujemo plavu boju
                                if (postLocations.get(i).type.equalsIgnoreCase("1"))
                                {
                                    // Blue is the variant used when the row's work-hours field is
                                    // anything other than "0".
                                    markerColor = "loc_post_blue";
                                }
                                //Ukoliko je post sa bankomatom vezujemo plavu boju
                                else if (postLocations.get(i).type.equalsIgnoreCase("12"))
                                {
                                    markerColor = "loc_post_atm_blue";
                                }
                                //U ostalim slucajevima je jedinica window i vezujemo plavu boju
                                else
                                {
                                    markerColor = "loc_window_blue";
                                }

                                //Proveravamo da li je jedinica post i vezujemo siva boju
                                if (postLocations.get(i).type.equalsIgnoreCase("1"))
                                {
                                    // Gray is the variant used when the row's work-hours field is
                                    // exactly "0".
                                    markerColor2 = "loc_post_gray";
                                }
                                //Ukoliko je post sa bankomatom vezujemo sivu boju
                                else if (postLocations.get(i).type.equalsIgnoreCase("12"))
                                {
                                    markerColor2 = "loc_post_atm_gray";
                                }
                                //U ostalim slucajevima je jedinica window i vezujemo sivu boju
                                else
                                {
                                    markerColor2 = "loc_window_gray";
                                }

                                //Ubacujemo marker na mapu
                                myMarker = myMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(
                                                Double.parseDouble(postLocations.get(i).latitude.replaceAll(",", ".")),
                                                Double.parseDouble(postLocations.get(i).longitude.replaceAll(",", "."))))
                                        .anchor(0.5f, 0.5f));

                                //Guramo novi marker u listu markera
                                markerList.add(new Pair(myMarker, postLocations.get(i)));

                                //Ako je osluskivac postavljen, crtamo ikonicu markera
                                if (showIconsListener != null) {
                                    // When no icon listener is set, the markers keep the default
                                    // map icon.
                                    if (postLocations.get(i).workTime.equalsIgnoreCase("0"))
                                        showIconsListener.onEvent(markerColor2);
                                    else
                                        showIconsListener.onEvent(markerColor);
                                }
                            }
                        }
                        // Only markers for rows within range are kept in markerList, so a tap can
                        // only resolve to one of those rows.
                        break;
                    }
                    //KLIKNEM LI NA DETALJE INFORMACIJE ZA GIS OBJEKAT
                    case "45":
                    {
                        //SADA MORAMO ISCRTATI INFO IZVESTAK
                        gisObjekatOut =
                                (GISObjekatOut) result.get(3);

                        // Both stay empty when the matching field is null, so the title has no
                        // hours section for them.
                        String OfficeTime = "";
                        String ATMOfficeTime = "";
                        // getOfficeTime also checks for null; this check only avoids the call.
                        if (gisObjekatOut.RadnoVreme != null) {
                            OfficeTime = getOfficeTime(gisObjekatOut.RadnoVreme);
                        }
                        if (gisObjekatOut.RadnoVremeBankomata != null) {
                            ATMOfficeTime = getATMTime(gisObjekatOut.RadnoVremeBankomata);
                        }

                        //Vrsimo ispisivanje informacija o tekucem marker-u
                        myMarker.setTitle(
                                rsLblLocation + ": " + gisObjekatOut.Naselje + "\n" +
                                (gisObjekatOut.Tip != 3 && gisObjekatOut.Tip != 4 ? rsLblNumber + ": " + gisObjekatOut.Naziv + "\n" : "") +
                                rsHintAddress + ": " + gisObjekatOut.Adresa +
                                OfficeTime +
                                ATMOfficeTime + "\n" +
                                rsLblContactPhone + ": " + (gisObjekatOut.Telefon != null ? gisObjekatOut.Telefon : "")
                        );

                        // Opens the window for the marker set in the click handler. Its contents
                        // come from the adapter, which shows the title set just above.
                        myMarker.showInfoWindow();
                        // Lets the next back press hide this window instead of closing the screen.
                        infoWindowShown = true;
                        break;
                    }
                }
            }

        }
        catch (Exception ex)
        {
        }
    }


    /*********************************************************************************************
     //Fukcija proverava da li su sva prava pristupa pribavljena od strane korisnika
     ********************************************************************************************/
    protected void checkPermissions() {
        // Collects the location permissions not yet granted and requests them together. When none
        // are missing, it calls the result handler directly with all granted results.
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
            // A made-up all-granted result, so the grant path runs the same way whether or not a
            // system request was needed.
            final int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS,
                    grantResults);
        }
    }

    /**
     * On the first denied permission found, a toast is shown only if the system says a rationale
     * should be shown, and the method returns. If all are granted, nothing happens here.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // Walks from the last permission to the first; the order only matters in that the
                // first denial found stops the loop.
                for (int index = permissions.length - 1; index >= 0; --index) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        // Checks both required permissions by fixed index, whichever one was
                        // actually denied.
                        if (shouldShowRequestPermissionRationale(REQUIRED_SDK_PERMISSIONS[0]) ||
                                shouldShowRequestPermissionRationale(REQUIRED_SDK_PERMISSIONS[1])) {
                            Toast.makeText(this, getString(R.string.location_denied),
                                    Toast.LENGTH_LONG).show();

                        }
                        return;
                    }
                }
                break;
            }
            default: {
            }
        }
    }

}
