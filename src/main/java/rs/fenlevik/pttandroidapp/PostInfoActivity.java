/*
 * Shows the details of one post location that arrive as extras on the launching Intent: location,
 * address, number, phone numbers, working hours, services, an icon chosen by object type, and ATM
 * text. onCreate first applies the language saved in shared preferences. It then inflates the
 * layout, stores every view in a static field, and fills each view only when its extra is present.
 * createPhoneButtons adds one dial button per number into llPhones. onDestroy clears the static
 * view references. Any exception while filling is logged, and the screen stays open and partly
 * filled.
 */
package rs.fenlevik.pttandroidapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class PostInfoActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read there only for the saved "language" value.
     */
    public static SharedPreferences settings;

    /**
     * The static view fields point at the views of the instance whose onCreate ran last, and
     * onDestroy sets them back to null.
     */
    public static TextView lblPostInfoLocationValue;
    public static TextView lblPostInfoAddressValue;
    public static TextView lblPostInfoNumberValue;
    public static LinearLayout llPhones;
    /**
     * Holds the list exactly as received; createPhoneButtons reads only its first element.
     */
    public static ArrayList<String> phones;
    public static TextView lblPostInfoWorkDaysValue;
    public static TextView lblPostInfoWorkMondayValue;
    public static TextView lblPostInfoWorkTuesdayValue;
    public static TextView lblPostInfoWorkWednesdayValue;
    public static TextView lblPostInfoWorkThursdayValue;
    public static TextView lblPostInfoWorkFridayValue;
    public static TextView lblPostInfoWorkSaturdayValue;
    public static TextView lblPostInfoWorkSundayValue;
    public static TextView lblPostInfoWorkHolidayValue;
    public static TextView lblPostInfoWorkMonday;
    public static TextView lblPostInfoWorkTuesday;
    public static TextView lblPostInfoWorkWednesday;
    public static TextView lblPostInfoWorkThursday;
    public static TextView lblPostInfoWorkFriday;
    public static TextView lblPostInfoServicesValue;
    public static ImageView imgMarkerLogo;
    public static TextView lblPostInfoATM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The try also covers super.onCreate and setContentView, so any failure is only logged and
        // never closes the activity.
        try {

            super.onCreate(savedInstanceState);

            // Mode 0 is Context.MODE_PRIVATE.
            settings = getSharedPreferences("PTTMobAppSettings", 0);

            // With no saved language the default is empty, and a Locale with an empty language is
            // applied.
            String language = settings.getString("language", "");

            // The locale must be set before setContentView, because strings are resolved when the
            // layout is inflated.
            Locale myLocale = new Locale(language);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            this.getBaseContext().getResources().updateConfiguration(config,
                    this.getBaseContext().getResources().getDisplayMetrics());

            // setContentView has to come before findViewById; otherwise every lookup returns null.
            setContentView(R.layout.activity_post_info);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            lblPostInfoLocationValue = (TextView) findViewById(R.id.lblPostInfoLocationValue);
            lblPostInfoAddressValue = (TextView) findViewById(R.id.lblPostInfoAddressValue);
            lblPostInfoNumberValue = (TextView) findViewById(R.id.lblPostInfoNumberValue);
            lblPostInfoWorkDaysValue = (TextView) findViewById(R.id.lblPostInfoWorkDaysValue);
            lblPostInfoWorkMondayValue = (TextView) findViewById(R.id.lblPostInfoWorkMondayValue);
            lblPostInfoWorkTuesdayValue = (TextView) findViewById(R.id.lblPostInfoWorkTuesdayValue);
            lblPostInfoWorkWednesdayValue = (TextView) findViewById(R.id.lblPostInfoWorkWednesdayValue);
            lblPostInfoWorkThursdayValue = (TextView) findViewById(R.id.lblPostInfoWorkThursdayValue);
            lblPostInfoWorkFridayValue = (TextView) findViewById(R.id.lblPostInfoWorkFridayValue);
            lblPostInfoWorkSaturdayValue = (TextView) findViewById(R.id.lblPostInfoWorkSaturdayValue);
            lblPostInfoWorkSundayValue = (TextView) findViewById(R.id.lblPostInfoWorkSundayValue);
            lblPostInfoWorkHolidayValue = (TextView) findViewById(R.id.lblPostInfoWorkHolidayValue);
            lblPostInfoServicesValue = (TextView) findViewById(R.id.lblPostInfoServicesValue);
            imgMarkerLogo = (ImageView) findViewById(R.id.imgMarkerLogo);
            lblPostInfoATM = (TextView) findViewById(R.id.lblPostInfoATM);

            llPhones = (LinearLayout) findViewById(R.id.llPhones);

            // Only the Monday to Friday labels are looked up, because only those rows are switched
            // visible below.
            lblPostInfoWorkMonday = (TextView) findViewById(R.id.lblPostInfoWorkMonday);
            lblPostInfoWorkTuesday = (TextView) findViewById(R.id.lblPostInfoWorkTuesday);
            lblPostInfoWorkWednesday = (TextView) findViewById(R.id.lblPostInfoWorkWednesday);
            lblPostInfoWorkThursday = (TextView) findViewById(R.id.lblPostInfoWorkThursday);
            lblPostInfoWorkFriday = (TextView) findViewById(R.id.lblPostInfoWorkFriday);

            // Without extras nothing is filled in, and every view keeps its layout default.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {

                // Each string extra is checked for null, so a missing key leaves that label's
                // layout text.
                if (extras.getString("PostInfoLocationValue") != null) {
                    lblPostInfoLocationValue.setText(extras.getString("PostInfoLocationValue"));
                }

                if (extras.getString("PostInfoAddressValue") != null) {
                    lblPostInfoAddressValue.setText(extras.getString("PostInfoAddressValue"));
                }

                if (extras.getString("PostInfoNumberValue") != null) {
                    lblPostInfoNumberValue.setText(extras.getString("PostInfoNumberValue"));
                }

                // Only the first element is used, and it holds every number separated by spaces.
                // An empty list makes no buttons.
                if (extras.getStringArrayList("PostInfoContactPhoneValue") != null) {
                    phones = extras.getStringArrayList("PostInfoContactPhoneValue");
                    if (phones != null && !phones.isEmpty()) {
                        createPhoneButtons(phones);
                    }
                }

                // entries separated by '#', each "day-HHMM:HHMM" (0 = working days, 1..7 = Monday..Sunday, 8 = holiday)
                if (extras.getString("PostInfoWorkTimeValue") != null) {
                    // Splits the schedule on '#'. For example, "0-0800:2000#6-0800:1400" gives two
                    // entries.
                    String[] work_times = extras.getString("PostInfoWorkTimeValue").split("\\#");
                    String[] data;

                    for (String work_time : work_times) {
                        // An entry with no '-' has no data[1]. Reading it throws, the outer catch
                        // ends all remaining filling, and services, icon and ATM are then not set.
                        data = work_time.split("-");

                        // A day code outside 0..8 matches no branch and is skipped; a repeated
                        // code overwrites the earlier text.
                        if (data[0].equalsIgnoreCase("0")) {
                            String[] times = data[1].split("\\:");
                            // Turns "0800:2000" into times ["0800","2000"] and then "08:00-20:00".
                            // Each part needs at least four characters, or substring throws and
                            // the outer catch stops filling.
                            lblPostInfoWorkDaysValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                        } else if (data[0].equalsIgnoreCase("1")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkMondayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                            // Monday to Friday rows are made visible only when their entry exists.
                            lblPostInfoWorkMonday.setVisibility(View.VISIBLE);
                            lblPostInfoWorkMondayValue.setVisibility(View.VISIBLE);
                        } else if (data[0].equalsIgnoreCase("2")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkTuesdayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                            lblPostInfoWorkTuesday.setVisibility(View.VISIBLE);
                            lblPostInfoWorkTuesdayValue.setVisibility(View.VISIBLE);
                        } else if (data[0].equalsIgnoreCase("3")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkWednesdayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                            lblPostInfoWorkWednesday.setVisibility(View.VISIBLE);
                            lblPostInfoWorkWednesdayValue.setVisibility(View.VISIBLE);
                        } else if (data[0].equalsIgnoreCase("4")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkThursdayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                            lblPostInfoWorkThursday.setVisibility(View.VISIBLE);
                            lblPostInfoWorkThursdayValue.setVisibility(View.VISIBLE);
                        } else if (data[0].equalsIgnoreCase("5")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkFridayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                            lblPostInfoWorkFriday.setVisibility(View.VISIBLE);
                            lblPostInfoWorkFridayValue.setVisibility(View.VISIBLE);
                        } else if (data[0].equalsIgnoreCase("6")) {
                            String[] times = data[1].split("\\:");
                            // Saturday, Sunday and holiday only get their text; their visibility
                            // is never changed here.
                            lblPostInfoWorkSaturdayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                        } else if (data[0].equalsIgnoreCase("7")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkSundayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                        } else if (data[0].equalsIgnoreCase("8")) {
                            String[] times = data[1].split("\\:");
                            lblPostInfoWorkHolidayValue.setText(times[0].substring(0, 2) + ":" +
                                    times[0].substring(2, 4) + "-" + times[1].substring(0, 2) +
                                    ":" + times[1].substring(2, 4));
                        }
                    }
                }

                // Each service becomes one line. For example, ["A","B"] gives "-A\n-B\n", and an
                // empty list sets empty text.
                if (extras.getStringArrayList("PostInfoServicesValue") != null) {
                    ArrayList<String> services = extras.getStringArrayList("PostInfoServicesValue");
                    String serviceStrings = "";

                    if (services != null) {
                        for (String service : services) {
                            serviceStrings += "-" + service + "\n";
                        }
                        lblPostInfoServicesValue.setText(serviceStrings);
                    }
                }

                // "1" picks the post icon and "12" the post-with-ATM icon. Any other non-null
                // value picks the window icon, and a missing key keeps the layout image.
                if (extras.getString("PostInfoObjectType") != null) {
                    if (extras.getString("PostInfoObjectType").equals("1")) {
                        imgMarkerLogo.setImageResource(R.drawable.loc_post_blue);
                    } else if (extras.getString("PostInfoObjectType").equals("12")) {
                        imgMarkerLogo.setImageResource(R.drawable.loc_post_atm_blue);
                    } else {
                        imgMarkerLogo.setImageResource(R.drawable.loc_window_blue);
                    }
                }

                if (extras.getString("ATMTime") != null) {
                    // The ATM text is shown exactly as received.
                    lblPostInfoATM.setText(extras.getString("ATMTime"));
                }
            }

        } catch (Exception e) {
            // Logging with the exception keeps the stack trace. Views set before the failure keep
            // their values.
            Log.e("PostInfoActivity", "Failed to fill post info", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static references stops them from keeping this destroyed activity's views
        // reachable. settings and phones are not cleared.
        super.onDestroy();
        lblPostInfoLocationValue = null;
        lblPostInfoAddressValue = null;
        lblPostInfoNumberValue = null;
        llPhones = null;
        lblPostInfoWorkDaysValue = null;
        lblPostInfoWorkMondayValue = null;
        lblPostInfoWorkTuesdayValue = null;
        lblPostInfoWorkWednesdayValue = null;
        lblPostInfoWorkThursdayValue = null;
        lblPostInfoWorkFridayValue = null;
        lblPostInfoWorkSaturdayValue = null;
        lblPostInfoWorkSundayValue = null;
        lblPostInfoWorkHolidayValue = null;
        lblPostInfoWorkMonday = null;
        lblPostInfoWorkTuesday = null;
        lblPostInfoWorkWednesday = null;
        lblPostInfoWorkThursday = null;
        lblPostInfoWorkFriday = null;
        lblPostInfoServicesValue = null;
        imgMarkerLogo = null;
        lblPostInfoATM = null;
    }

    /**
     * Splits the first list element on single spaces. For example, "011111 022222" gives two
     * buttons, while two spaces in a row give an empty number and a button with no number. It must
     * run after llPhones is found; if llPhones is null, the buttons are built but never added.
     */
    private void createPhoneButtons(ArrayList<String> phones) {
        String[] numbers = phones.get(0).split(" ");

        // One listener serves every button and reads the number from the clicked view's tag, not
        // from a captured variable.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + v.getTag()));
                startActivity(callIntent);
            }
        };

        Button b;

        for (String number : numbers) {
            b = new Button(this);
            // The label is the localized call text, a space, and the number; the tag holds the
            // bare number that goes into the tel: URI.
            b.setText(getString(R.string.rsPostInfoCall) + " " + number);
            b.setTag(number);
            b.setOnClickListener(click);
            if (llPhones != null)
                llPhones.addView(b);
        }
    }
}
