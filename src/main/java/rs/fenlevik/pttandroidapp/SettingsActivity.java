/*
 * Runs the settings screen: onCreate loads each stored value from the PTTMobAppSettings
 * preferences into the form and wires the listeners, and the save button validates the form and
 * writes it back through one shared editor. City and street are autocomplete boxes whose typing is
 * debounced by a one-second Timer and turned into lookup requests through MyAsyncTask; replies
 * arrive in UseWebServiceResponse, which fills the dropdowns and resolves the numeric city and
 * street ids that the address check needs. The document type and PE box type spinners load their
 * lists from the same request path on first touch. Nearly all state lives in static fields, so
 * listeners, the timer thread, the reply handler and the save logic all read the same widgets, ids
 * and selections. Every exit from the screen goes through saveSettingsListener, which onCreate
 * installs so that it finishes the activity.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Widgets, adapters and lookup results are held in static fields so anonymous listeners, the timer
 * thread and UseWebServiceResponse can reach them without a reference to the instance; each new
 * instance overwrites them in onCreate.
 */
public class SettingsActivity extends AppCompatActivity {

	/**
	 * Preferences file and its single editor. Values put by the checkbox click listeners stay
	 * pending in this editor until a later commit in saveAccountInformation or in one of the
	 * address save paths.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * True between a dropdown pick in the city or street box and the debounced run that follows
	 * it. It tells that run to resolve the id of the picked name instead of starting a new lookup.
	 */
	private Boolean actvItemSelected = false;
    /**
     * Debounce timer, replaced on every text change. Only the task scheduled by the last change
     * within one second survives to run.
     */
    public static Timer timer;
    /**
     * One adapter shared by the city and street boxes. UseWebServiceResponse refills it and
     * attaches it to whichever box activeActv points to.
     */
    public static MyAutoCompleteAdapter actvAdapter;
    /**
     * Box whose debounced run last started a lookup. Reply handling fills and opens the dropdown
     * of this box and matches the box text against the returned names.
     */
    public static AutoCompleteTextView activeActv = null;

    /**
     * Last city and street lookup results, kept so that a later dropdown pick can be matched back
     * to an Id.
     */
    public static GetNaseljeOut getNaseljeOut;
    public static GetUlicaOut getUlicaOut;
    /**
     * For PE box type and personal document type, the ...Out fields hold the fetched list and stay
     * null until it is fetched. The single fields hold the current choice, which is rebuilt from
     * preferences when a saved value exists.
     */
    public static PeBoxTipOut peBoxTipOut;
    public static PeBoxTip peBoxTip;
	public static VrstaIspraveOut vrstaIspraveOut;
	public static VrstaIsprave vrstaIsprave;

	/**
	 * Action code of the most recent reply, set by UseWebServiceResponse. The timer's pick branch
	 * switches on it to know whether the last loaded list was cities or streets.
	 */
	public static String webServiceActiveAction;
	public static ProgressDialog progressDialog;
    /**
     * Set on each save click and cleared once the connection alert has been shown, so one click
     * shows that alert at most once.
     */
    public static boolean webServiceWarning;

	/**
	 * Form widgets, bound in onCreate and read by the save paths, by isFieldsStatusChanged and by
	 * the reply handler.
	 */
	public static EditText txtSettingsName;
    public static EditText txtSettingsCity;
    public static EditText txtSettingsStreet;
    public static EditText txtSettingsNumber;
    public static EditText txtSettingsApartment;
    public static EditText txtSettingsContact;
    public static CheckBox chkSettingsAutomaticFillIn;
    public static CheckBox chkSettingsEntrySaving;
    public static CheckBox chkLegalEntity;
    public static CheckBox chkTermsConditions;
    public static EditText txtSettingsAgreementID;
	public static Button btnAgreementIDInfo;

	public static EditText txtPaymentPurpose;
	public static EditText txtAccount1;
	public static EditText txtAccount2;
	public static EditText txtAccount3;
	public static EditText txtModel;
	public static EditText txtReferenceNumber;
	public static Spinner spnPersonalDocType;
	/**
	 * Adapters are static so that UseWebServiceResponse can refill the lazily loaded lists after a
	 * reply.
	 */
	public static ArrayAdapter spnPersonalDocTypeAdapter;
	public static EditText txtPersonalDocNum;
	public static EditText txtPersonalDocIssuer;
	public static EditText txtEmail;

	public static Spinner spnShipmentMethod;
	public static ArrayAdapter spnShipmentMethodAdapter;
	/**
	 * Key of the chosen shipment method. This one is an instance field, unlike the other
	 * selections.
	 */
	public String selectedShipmentMethod;

	public static Spinner spnPeBoxType;
	public static ArrayAdapter spnPeBoxTypeAdapter;

	public static Spinner spnPaymentMethod;
	public static ArrayAdapter spnPaymentMethodAdapter;

	public static Spinner spnPurchaseOrderType;
	public static ArrayAdapter spnPurchaseOrderTypeAdapter;

	public static CheckBox chkDeliveryInPerson;
	public static CheckBox chkReturnee;
	public static CheckBox chkSMSConfirmation;

    /**
     * Keys saved for the chosen payment method and order type. An empty key means the placeholder;
     * the value is null before any selection callback has run.
     */
    public static String selectedPaymentMethod;
    public static String selectedPurchaseOrderType;

    /**
     * Ids are kept as strings, and an empty string means the id is not resolved. Street lookups
     * run only while settingsCityId is non-empty, and the address check parses both ids with
     * Integer.parseInt.
     */
    public static String settingsCityId = "";
    public static String settingsStreetId = "";

    /**
     * Alert and info texts are read once in onCreate so listeners and the reply handler can show
     * them without looking up resources again.
     */
    public static String rsAlrApplicationError;
    public static String rsAlrNumberInfo;
    public static String rsAlrAgreementIDInfo;
    public static String rsAlrWebServiceConnection;

    public static String rsSettingsInfoAutomatic;
    public static String rsSettingsInfoSave;
    public static String rsSettingsInfoLegal;
    public static String rsSettingsInfoEmail;

    public static Button btnSettingsInfoAutomatic;
    public static Button btnSettingsInfoSave;
    public static Button btnSettingsInfoLegal;
    public static Button btnSettingsInfoEmail;

    /**
     * Placeholder label. Replies 24 and 25 put it back at the head of the fetched lists.
     */
    public static String rsLblChooseType;
    public static Button btnSettingsSave;
    /**
     * Static, so installing it through any instance makes it the callback for every exit path:
     * Ignore, Leave, a back press without edits, and a successful address check.
     */
    public static SaveSettingsEventListener saveSettingsListener;
    /**
     * One dialog builder shared by every alert in the class; each show() builds a dialog from what
     * was last set on it.
     */
    public static AlertDialog.Builder adb;
    public static final String EMAIL_REGEX = "(.+)@(.+)\\.[A-Za-z]{2,4}";

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        // Everything sits inside one try. Any exception while building the form ends at the catch
        // below, which shows the generic error alert, and widgets after the failing step get no
        // listeners.
        try {
            super.onCreate(savedInstanceState);
            //Special code so the language can be changed in settings:
            settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
            // Read and applied before setContentView so that the layout and every getString below
            // resolve against the stored language.
            Locale lang = new Locale(settings.getString("language", ""));
            Locale.setDefault(lang);
            Configuration config = new Configuration();
            config.locale = lang;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_settings);
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);

            // Cleared on each creation so the spinner selection listeners do not match against
            // lists fetched by an earlier instance. Only replies 24 and 25 fill them again.
            peBoxTipOut = null;
            vrstaIspraveOut = null;
            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            rsAlrAgreementIDInfo = getResources().getString(R.string.rsAlrAgreementIDInfo);
            rsAlrWebServiceConnection = getResources().getString(R.string.rsAlrWebServiceConnection);
            rsAlrNumberInfo = getResources().getString(R.string.rsAlrNumberInfo);
            rsSettingsInfoAutomatic = getResources().getString(R.string.rsSettingsInfoAutomatic);
            rsSettingsInfoSave = getResources().getString(R.string.rsSettingsInfoSave);
            rsSettingsInfoLegal = getResources().getString(R.string.rsSettingsInfoLegal);
            rsSettingsInfoEmail = getResources().getString(R.string.rsSettingsInfoEmail);
            // One shared progress dialog. It is shown before the address check and before the lazy
            // spinner loads, and the matching reply cases dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(getResources().getString(R.string.rsAlrPleaseWait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Both boxes get the same debounce, pick and Enter-key handling in the loop further
            // down.
            ArrayList<AutoCompleteTextView> actvViews = new ArrayList<>();
            actvViews.add((AutoCompleteTextView)findViewById(R.id.txtSettingsCity));
            actvViews.add((AutoCompleteTextView)findViewById(R.id.txtSettingsStreet));

            ArrayList<String> actvItems = new ArrayList<>();
            actvAdapter = new MyAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line, actvItems);

            // The editor built from this instance is reused by every save path in the class.
            settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
            editor = settings.edit();
            timer = new Timer();

            //Fields that need to be uppercase:
            txtSettingsName = (EditText)findViewById(R.id.txtSettingsName);
            // The name is upper-cased as typed and capped at 70 characters. The other address
            // boxes get only the upper-case filter.
            txtSettingsName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(70) });
            txtSettingsName.setText(settings.getString("name", ""));
            txtSettingsCity = (AutoCompleteTextView)findViewById(R.id.txtSettingsCity);
            txtSettingsCity.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
            txtSettingsCity.setText(settings.getString("city", ""));
            // Stored ids are restored with the names so an address saved earlier can be checked
            // again without retyping. A new lookup clears the id of its box before the request.
            settingsCityId = settings.getString("cityId", "");
            txtSettingsStreet = (AutoCompleteTextView)findViewById(R.id.txtSettingsStreet);
            txtSettingsStreet.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
            txtSettingsStreet.setText(settings.getString("street", ""));
            settingsStreetId = settings.getString("streetId", "");
            txtSettingsNumber = (EditText)findViewById(R.id.txtSettingsNumber);
            txtSettingsNumber.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
            txtSettingsNumber.setText(settings.getString("number", ""));

            txtSettingsApartment = (EditText)findViewById(R.id.txtSettingsApartment);
            txtSettingsApartment.setText(settings.getString("apartment", ""));
            txtSettingsContact = (EditText)findViewById(R.id.txtSettingsContact);
            txtSettingsContact.setText(settings.getString("contact", ""));

            chkSettingsAutomaticFillIn = (CheckBox)findViewById(R.id.chkSettingsAutomaticFillIn);
            chkSettingsAutomaticFillIn.setChecked(settings.getBoolean("automaticFillIn", false));
            chkSettingsEntrySaving = (CheckBox)findViewById(R.id.chkSettingsEntrySaving);
            chkSettingsEntrySaving.setChecked(settings.getBoolean("entrySaving", false));
            chkLegalEntity = (CheckBox)findViewById(R.id.chkLegalEntity);
            chkLegalEntity.setChecked(settings.getBoolean("legalEntity", false));
            chkTermsConditions = (CheckBox)findViewById(R.id.chkTermsConditions);
            chkTermsConditions.setChecked(settings.getBoolean("termsConditions", false));

            //Set the terms of condition (HTML tags) - target can open a link.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                chkTermsConditions.setText(Html.fromHtml(getResources().getString(R.string.rsLblTOC), Html.FROM_HTML_MODE_LEGACY));
            else
                chkTermsConditions.setText(Html.fromHtml(getResources().getString(R.string.rsLblTOC)));

            //Make link clickable
            chkTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());

            txtSettingsAgreementID = (EditText)findViewById(R.id.txtSettingsAgreementID);
            txtSettingsAgreementID.setText(settings.getString("agreementID", ""));
            // The agreement id and its info button are shown only for legal entities. The
            // chkLegalEntity listener repeats this toggle on each click.
            txtSettingsAgreementID.setVisibility(chkLegalEntity.isChecked() ? View.VISIBLE : View.GONE);

            btnAgreementIDInfo = (Button)findViewById(R.id.btnAgreementIDInfo);
            btnAgreementIDInfo.setVisibility(chkLegalEntity.isChecked() ? View.VISIBLE : View.GONE);

            btnSettingsInfoAutomatic = (Button)findViewById(R.id.btnSettingsInfoAutomatic);
            btnSettingsInfoSave = (Button)findViewById(R.id.btnSettingsInfoSave);
            btnSettingsInfoLegal = (Button)findViewById(R.id.btnSettingsInfoLegal);
            btnSettingsInfoEmail = (Button)findViewById(R.id.btnSettingsInfoEmail);

            //Text boxes:
            txtPaymentPurpose = (EditText) findViewById(R.id.txtPaymentPurpose);
            txtAccount1 = (EditText) findViewById(R.id.txtAccount1);
            txtAccount2 = (EditText) findViewById(R.id.txtAccount2);
            txtAccount3 = (EditText) findViewById(R.id.txtAccount3);
            txtModel = (EditText) findViewById(R.id.txtModel);
            txtReferenceNumber = (EditText) findViewById(R.id.txtReferenceNumber);

			//Spinner personal document type
			spnPersonalDocType = (Spinner) findViewById(R.id.spnPersonalDocType);
            rsLblChooseType = getResources().getString(R.string.rsLblChooseType);
			List<String> spnPersonalDocTypeItems = new ArrayList<String>();
            String spnPersonalDocTypeValue = settings.getString("personalDocType", "");
            // Before anything is fetched, the spinner holds exactly one item: the placeholder, or
            // the name saved last time. The touch listener tests for this single-item state to
            // decide whether to fetch.
            if (spnPersonalDocTypeValue.isEmpty())
			    spnPersonalDocTypeItems.add(getResources().getString(R.string.rsLblChooseType));
            else {
                //If user had already saved it before, show that selection:
                spnPersonalDocTypeItems.add(spnPersonalDocTypeValue);
                //Restore the previously saved selection:
                vrstaIsprave = new VrstaIsprave();
                // Rebuilt from the saved id and name so saveAccountInformation writes the same
                // values back if the user never opens the list. The id falls back to -1 if only
                // the name was stored.
                vrstaIsprave.Id = settings.getInt("personalDocTypeId", -1);
                vrstaIsprave.Naziv = settings.getString("personalDocType", "");
            }
			spnPersonalDocTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, spnPersonalDocTypeItems);
			spnPersonalDocType.setAdapter(spnPersonalDocTypeAdapter);
			spnPersonalDocType.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Reacts on finger release. Once reply 24 has added the placeholder plus the
					// fetched types, the count is above one and no further request goes out. A
					// reply with no types leaves the count at one, so the next touch asks again.
					if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (spnPersonalDocTypeAdapter.getCount() == 1) {
                            progressDialog.show();
                            VrstaIspraveIn inData = new VrstaIspraveIn();
                            // Request code 24 with VrstaPosla 16, sent through MyAsyncTask with
                            // the Settings tag. UseWebServiceResponse handles the reply under case
                            // 24.
                            inData.VrstaPosla = 16;
                            new MyAsyncTask().execute("Settings", "24", inData);
                        }
					}
					// Returning false leaves the touch to the spinner's own handling, so the list
					// still opens.
					return false;
				}
			});
			spnPersonalDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
                    // Runs only after the list has been fetched; until then vrstaIsprave keeps the
                    // value restored from preferences. The loop scans the fetched types for the
                    // chosen label, and with no match vrstaIsprave becomes null, which
                    // saveAccountInformation stores as -1 and an empty name.
                    if (vrstaIspraveOut != null) {
                        String currentValue = (String) parent.getItemAtPosition(position);
                        boolean found = false;
                        for (VrstaIsprave vi : vrstaIspraveOut.Vrste) {
                            if (vi.Naziv == currentValue) {
                                found = true;
                                vrstaIsprave = vi;
                            }
                        }
                        if (!found)
                            vrstaIsprave = null;
                    }
				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
					// With no selection the choice is cleared, which later saves as -1 and an
					// empty name.
					vrstaIsprave = null;
				}

			});
			txtPersonalDocNum = (EditText) findViewById(R.id.txtPersonalDocNum);
			// The document number is capped at 100 characters and the issuer at 200, both
			// upper-cased. The email is capped at 200 and keeps its case.
			txtPersonalDocNum.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(100) });
			txtPersonalDocIssuer = (EditText) findViewById(R.id.txtPersonalDocIssuer);
			txtPersonalDocIssuer.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(200) });
			txtEmail = (EditText) findViewById(R.id.txtEmail);
            txtEmail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });

			//Set data in text boxes:
			txtPaymentPurpose.setText(settings.getString("code", "189"));
			// These fields are filled from the same keys and defaults that isFieldsStatusChanged
			// compares against, so an untouched form reports no change. The payment code's default
			// 189 appears in both places.
			txtAccount1.setText(settings.getString("account1", ""));
			txtAccount2.setText(settings.getString("account2", ""));
			txtAccount3.setText(settings.getString("account3", ""));
			txtModel.setText(settings.getString("model", ""));
			txtReferenceNumber.setText(settings.getString("reference", ""));
			txtPersonalDocNum.setText(settings.getString("personalDocNum", ""));
			txtPersonalDocIssuer.setText(settings.getString("personalDocIssuer", ""));
			txtEmail.setText(settings.getString("email", ""));

            //AutoCompleteTextView for city and street
            for (final AutoCompleteTextView actv : actvViews) {

                //Set threshold to 1
                actv.setThreshold(1);

                //Add TextChangeListener
                actv.addTextChangedListener(new TextWatcher() {

                    // Each edit cancels the pending run and schedules a fresh one 1000 ms later,
                    // so quick typing sends at most one lookup, for the text present when the last
                    // timer fires. A cancelled Timer cannot take new tasks, hence the new instance
                    // each time.
                    @Override
                    public void afterTextChanged(final Editable s) {
                        try {
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // This runs on the Timer thread, not the UI thread, which is
                                    // why the dialog work below is posted with runOnUiThread.
                                    final String text = s.toString();
                                    // Resource entry name of the box, lower-cased so that it ends
                                    // in txtsettingsstreet for the street box. The branches tell
                                    // city from street by the substrings city and street.
                                    String activeResource = actv.getResources().getResourceName(actv.getId()).toLowerCase();
                                    // Typing path: a lookup needs at least two characters, and a
                                    // single character sets activeActv but sends nothing.
                                    if (actvItemSelected == false) {
                                        activeActv = actv;

                                        if (text.length() >= 2) {
                                            if (actv.getResources().getResourceName(actv.getId()).toLowerCase().contains("city")) {

                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                    }
                                                });
                                                // The id is cleared before the request so a
                                                // half-typed name never keeps the id of an earlier
                                                // city. UseWebServiceResponse sets it again only if
                                                // the typed text equals a returned name, ignoring
                                                // case.
                                                settingsCityId = "";
                                                // City lookup by name under code 3, with sort mode 1
                                                // and record count 0 as passed to the service.
                                                GetNaseljeIn inData = new GetNaseljeIn();
                                                inData.setNaziv(text);
                                                inData.setNacinSortiranja(1);
                                                inData.setBrojSlogova(0);
												new MyAsyncTask().execute("Settings", "3", inData);

                                            } else if (actv.getResources().getResourceName(actv.getId()).toLowerCase().contains("street")) {

                                                // A street lookup needs a resolved city id because
                                                // the request is scoped by IdNaselje. Without one,
                                                // the user is sent back to the city box with a
                                                // required-field alert.
                                                if (activeResource.contains("settings") == true && settingsCityId.equals("") == false) {
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                        }
                                                    });
                                                    // The street id is cleared before the request, for
                                                    // the same reason as the city id above.
                                                    settingsStreetId = "";
                                                    GetUlicaIn inData = new GetUlicaIn();
                                                    inData.setIdNaselje(Integer.parseInt(settingsCityId));
                                                    inData.setNaziv(text);
                                                    inData.setNacinSortiranja(1);
                                                    inData.setBrojSlogova(0);
													new MyAsyncTask().execute("Settings", "4", inData);

                                                } else {
                                                    //Show dialog for adding text in city field first
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            // Focus and dialogs are changed on the UI thread.
                                                            // The message names the city box by its hint.
                                                            txtSettingsCity.requestFocus();
                                                            adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle))
                                                               .setMessage(getResources().getString(R.string.rsAlrRequredFieldLabel)+" "+txtSettingsCity.getHint())
                                                               .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {}
                                                               })
                                                               .setIcon(android.R.drawable.ic_dialog_alert)
                                                               .show();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    } else {
                                        //The item was selected from the list, so let's fill in the ID's:
                                        switch (webServiceActiveAction) {
                                            // Pick path, reached when a dropdown click set
                                            // actvItemSelected. The last reply's action code says
                                            // which list is current, and the id of the entry whose
                                            // name equals the box text, ignoring case, is stored.
                                            // If several names match, the last one in the list
                                            // wins.
                                            case "3":
                                                if (actv.getResources().getResourceName(actv.getId()).toLowerCase().contains("city")) {
                                                    for (Naselje option : getNaseljeOut.Naselja) {
                                                        if (option.Naziv.toLowerCase().equals(activeActv.getText().toString().toLowerCase()))
                                                            settingsCityId = Integer.toString(option.Id);
                                                    }
                                                }
                                                break;
                                            case "4":
                                                if (actv.getResources().getResourceName(actv.getId()).toLowerCase().contains("street")) {
                                                    for (Ulica option : getUlicaOut.Ulice) {
                                                        if (option.Naziv.toLowerCase().equals(activeActv.getText().toString().toLowerCase()))
                                                            settingsStreetId = Integer.toString(option.Id);
                                                    }
                                                }
                                                break;
                                        }
                                        // Reset so the next edit in either box is treated as
                                        // typing again.
                                        actvItemSelected = false;
                                    }
                                }
                            }, 1000);
                        } catch (Exception ex) {}
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				});

				//Add ItemClickListener
				actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only flags the pick. The text change caused by the pick starts the
                        // debounced run, which then resolves the id instead of querying.
                        actvItemSelected = true;
					}
				});

                //Add KeyListener
                actv.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Enter, on key release, moves focus from city to street and from street
                        // to number. Returning false leaves the key to the normal handling.
                        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                            if (findViewById(R.id.txtSettingsCity).hasFocus()) {
                                findViewById(R.id.txtSettingsStreet).requestFocus();
                            } else if (findViewById(R.id.txtSettingsStreet).hasFocus()) {
                                findViewById(R.id.txtSettingsNumber).requestFocus();
                            }
                        }
                        return false;
                    }
                });
            }

            ((Button) findViewById(R.id.btnNumberInfo)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each info button reuses the shared builder adb and sets only the message, an
                    // empty OK handler and the icon before showing it.
                    adb.setMessage(rsAlrNumberInfo)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            //Add listeners to checkboxes:
            chkSettingsAutomaticFillIn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Checkbox clicks only stage the value in editor, and nothing is stored until
                    // a later commit. Until then isFieldsStatusChanged, which reads settings,
                    // still sees the box as changed.
                    editor.putBoolean("automaticFillIn", chkSettingsAutomaticFillIn.isChecked());
                }
            });

            chkSettingsEntrySaving.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    editor.putBoolean("entrySaving", chkSettingsEntrySaving.isChecked());
                }
            });

            chkLegalEntity.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    editor.putBoolean("legalEntity", chkLegalEntity.isChecked());
                    // Shows or hides the agreement id field and its info button to match the box,
                    // as done at start-up.
                    txtSettingsAgreementID.setVisibility(chkLegalEntity.isChecked() ? View.VISIBLE : View.GONE);
                    btnAgreementIDInfo.setVisibility(chkLegalEntity.isChecked() ? View.VISIBLE : View.GONE);
                }
            });

            chkTermsConditions.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    editor.putBoolean("termsConditions", chkTermsConditions.isChecked());
                }
            });

            btnAgreementIDInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsAlrAgreementIDInfo)
                       .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                }
            });

            btnSettingsInfoAutomatic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSettingsInfoAutomatic)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            btnSettingsInfoSave.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSettingsInfoSave)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            btnSettingsInfoLegal.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSettingsInfoLegal)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

            btnSettingsInfoEmail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    adb.setMessage(rsSettingsInfoEmail)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

			//Spinner shipment method
			spnShipmentMethod = (Spinner) findViewById(R.id.spnShipmentMethod);
			List<String> spnShipmentMethodItems = new ArrayList<String>();
			// Item order is fixed and must match the index chain that restores
			// selectedShipmentMethod further down: the placeholder is 0, then the five methods are
			// 1 to 5.
			spnShipmentMethodItems.add(getResources().getString(R.string.rsLblChooseType));
            spnShipmentMethodItems.add(getResources().getString(R.string.rsRbtTodayForTomorrow19));
            spnShipmentMethodItems.add(getResources().getString(R.string.rsRbtTodayForToday));
            spnShipmentMethodItems.add(getResources().getString(R.string.rsRbtTodayForNow));
            spnShipmentMethodItems.add(getResources().getString(R.string.rsRbtTodayForTomorrow));
			spnShipmentMethodItems.add(getResources().getString(R.string.rsRbtPeBox));
			spnShipmentMethodAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, spnShipmentMethodItems);
			spnShipmentMethod.setAdapter(spnShipmentMethodAdapter);
			spnShipmentMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
                    // Pairs each displayed label with the key that saveAccountInformation stores,
                    // and the placeholder with an empty key. Only the PE box choice shows the PE
                    // box type spinner; every other branch hides it.
                    String selectedItem = (String)parent.getItemAtPosition(position);
					if (selectedItem == getResources().getString(R.string.rsLblChooseType)) {
                        selectedShipmentMethod = "";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtTodayForTomorrow12)) {
                        selectedShipmentMethod = "todayForTomorrow12";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtTodayForTomorrow19)) {
                        selectedShipmentMethod = "todayForTomorrow19";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtTodayForToday)) {
                        selectedShipmentMethod = "todayForToday";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtTodayForNow)) {
                        selectedShipmentMethod = "todayForNow";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtTodayForTomorrow)) {
                        selectedShipmentMethod = "todayForTomorrow";
                        spnPeBoxType.setVisibility(View.GONE);
					} else if (selectedItem == getResources().getString(R.string.rsRbtPeBox)) {
                        selectedShipmentMethod = "peBox";
                        spnPeBoxType.setVisibility(View.VISIBLE);
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
                    // With no selection an empty key is stored.
                    selectedShipmentMethod = "";
				}

			});
			spnShipmentMethod.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Acts only while the placeholder still heads the list. It hands the same
                        // adapter back to the spinner as the touch is released.
                        if (spnShipmentMethodAdapter.getItem(0).equals(getResources().getString(R.string.rsLblChooseType))) {
                            spnShipmentMethod.setAdapter(spnShipmentMethodAdapter);
                            spnShipmentMethodAdapter.notifyDataSetChanged();
                        }
					}
					return false;
				}
			});

            //PE box type
            spnPeBoxType = (Spinner) findViewById(R.id.spnPeBoxType);
            // Same lazy scheme as the document type spinner: one item before fetching, the saved
            // type rebuilt into peBoxTip, and the full list fetched by code 25 on first touch.
            List<String> spnPeBoxTypeItems = new ArrayList<String>();
            String spnPeBoxTypeValue = settings.getString("peBoxType", "");
            if (spnPeBoxTypeValue.isEmpty())
                spnPeBoxTypeItems.add(getResources().getString(R.string.rsLblChooseType));
            else {
                //If user had already saved it before, show that selection:
                spnPeBoxTypeItems.add(spnPeBoxTypeValue);
                //Restore the previously saved selection:
                peBoxTip = new PeBoxTip();
                peBoxTip.Id = settings.getInt("peBoxTypeId", -1);
                peBoxTip.Naziv = settings.getString("peBoxType", "");
            }
            spnPeBoxTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, spnPeBoxTypeItems);
            spnPeBoxType.setAdapter(spnPeBoxTypeAdapter);
            spnPeBoxType.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        //Prevent repeating service calls:
                        if (spnPeBoxTypeAdapter.getCount() == 1) {
                            progressDialog.show();
                            // Code 25 carries no request data. Case 25 of UseWebServiceResponse
                            // fills the list only when the reply's Vrste is not null.
                            new MyAsyncTask().execute("Settings", "25");
                        }
                    }
                    return false;
                }
            });
            spnPeBoxType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Until the list is fetched, peBoxTip keeps the restored value. After the
                    // fetch, a label with no match in the list clears it, which saves as -1 and an
                    // empty name.
                    if (peBoxTipOut != null) {
                        String currentValue = (String) parent.getItemAtPosition(position);
                        boolean found = false;
                        for (PeBoxTip vi : peBoxTipOut.Vrste) {
                            if (vi.Naziv == currentValue) {
                                found = true;
                                peBoxTip = vi;
                            }
                        }
                        if (!found)
                            peBoxTip = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    peBoxTip = null;
                }

            });

			//Spinner payment method
			spnPaymentMethod = (Spinner) findViewById(R.id.spnPaymentMethod);
			List<String> spnPaymentMethodItems = new ArrayList<String>();
			// Order must match the restore chain for selectedPaymentMethod: the placeholder is 0,
			// then the four methods are 1 to 4.
			spnPaymentMethodItems.add(getResources().getString(R.string.rsLblChooseType));
			spnPaymentMethodItems.add(getResources().getString(R.string.rsRbtSenderCash));
			spnPaymentMethodItems.add(getResources().getString(R.string.rsRbtSenderInvoice));
			spnPaymentMethodItems.add(getResources().getString(R.string.rsRbtReceiverCash));
			spnPaymentMethodItems.add(getResources().getString(R.string.rsRbtReceiverInvoice));
			spnPaymentMethodAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, spnPaymentMethodItems);
			spnPaymentMethod.setAdapter(spnPaymentMethodAdapter);
			spnPaymentMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
                    // Pairs each label with its stored key, and the placeholder with an empty key.
                    String selectedItem = (String)parent.getItemAtPosition(position);
					if (selectedItem == getResources().getString(R.string.rsLblChooseType)) {
                        selectedPaymentMethod = "";
					} else if (selectedItem == getResources().getString(R.string.rsRbtSenderCash)) {
                        selectedPaymentMethod = "senderCash";
					} else if (selectedItem == getResources().getString(R.string.rsRbtSenderInvoice)) {
                        selectedPaymentMethod = "senderInvoice";
					} else if (selectedItem == getResources().getString(R.string.rsRbtReceiverCash)) {
                        selectedPaymentMethod = "receiverCash";
					} else if (selectedItem == getResources().getString(R.string.rsRbtReceiverInvoice)) {
                        selectedPaymentMethod = "receiverInvoice";
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
                    selectedPaymentMethod = "";
				}

			});
			spnPaymentMethod.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (spnPaymentMethodAdapter.getItem(0).equals(getResources().getString(R.string.rsLblChooseType))) {
                            spnPaymentMethod.setAdapter(spnPaymentMethodAdapter);
							spnPaymentMethodAdapter.notifyDataSetChanged();
                        }
					}
					return false;
				}
			});

			//Spinner purchase order type
			spnPurchaseOrderType = (Spinner) findViewById(R.id.spnPurchaseOrderType);
			List<String> spnPurchaseOrderTypeItems = new ArrayList<String>();
			// Order must match the restore chain for selectedPurchaseOrderType: the placeholder is
			// 0, then the three types are 1 to 3.
			spnPurchaseOrderTypeItems.add(getResources().getString(R.string.rsLblChooseType));
			spnPurchaseOrderTypeItems.add(getResources().getString(R.string.rsRbtPostOrder));
			spnPurchaseOrderTypeItems.add(getResources().getString(R.string.rsRbtPostNetOrder));
			spnPurchaseOrderTypeItems.add(getResources().getString(R.string.rsRbtNalog));
			spnPurchaseOrderTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_dropdown_item, spnPurchaseOrderTypeItems);
			spnPurchaseOrderType.setAdapter(spnPurchaseOrderTypeAdapter);
			spnPurchaseOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
                    String selectedItem = (String)parent.getItemAtPosition(position);
					if (selectedItem == getResources().getString(R.string.rsLblChooseType)) {
                        selectedPurchaseOrderType = "";
					} else if (selectedItem == getResources().getString(R.string.rsRbtPostOrder)) {
                        selectedPurchaseOrderType = "postOrder";
					} else if (selectedItem == getResources().getString(R.string.rsRbtPostNetOrder)) {
                        selectedPurchaseOrderType = "postNetOrder";
					} else if (selectedItem == getResources().getString(R.string.rsRbtNalog)) {
                        selectedPurchaseOrderType = "nalog";
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
                    selectedPurchaseOrderType = "";
				}

			});
			spnPurchaseOrderType.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (spnPurchaseOrderTypeAdapter.getItem(0).equals(getResources().getString(R.string.rsLblChooseType))) {
                            spnPurchaseOrderType.setAdapter(spnPurchaseOrderTypeAdapter);
                            spnPurchaseOrderTypeAdapter.notifyDataSetChanged();
                        }
					}
					return false;
				}
			});

			//Get previously saved settings:
			String savedShipmentMethod = settings.getString("selectedShipmentMethod", "");
            // Turns the stored key back into a list position. For example, peBox gives 5, the
            // sixth item, and an empty or unknown key gives 0, the placeholder.
            int idx = 0;
            if (savedShipmentMethod.equals("todayForTomorrow19"))
                idx = 1;
            else if (savedShipmentMethod.equals("todayForToday"))
                idx = 2;
            else if (savedShipmentMethod.equals("todayForNow"))
                idx = 3;
            else if (savedShipmentMethod.equals("todayForTomorrow"))
                idx = 4;
            else if (savedShipmentMethod.equals("peBox"))
                idx = 5;
            spnShipmentMethod.setSelection(idx);

            // Same mapping for payment: receiverInvoice gives 4, and anything unknown gives the
            // placeholder.
            String savedPaymentMethod = settings.getString("selectedPaymentMethod", "");
            idx = 0;
            if (savedPaymentMethod.equals("senderCash"))
                idx = 1;
            else if (savedPaymentMethod.equals("senderInvoice"))
                idx = 2;
            else if (savedPaymentMethod.equals("receiverCash"))
                idx = 3;
            else if (savedPaymentMethod.equals("receiverInvoice"))
                idx = 4;
            spnPaymentMethod.setSelection(idx);

            chkDeliveryInPerson = (CheckBox)findViewById(R.id.chkDeliveryInPerson);
            // The delivery options are restored with false as the default, the same default
            // isFieldsStatusChanged uses.
            boolean deliveryInPerson = settings.getBoolean("deliveryInPerson", false);
            chkDeliveryInPerson.setChecked(deliveryInPerson);

            chkReturnee = (CheckBox)findViewById(R.id.chkReturnee);
            boolean returnee = settings.getBoolean("returnee", false);
            chkReturnee.setChecked(returnee);

            chkSMSConfirmation = (CheckBox)findViewById(R.id.chkSMSConfirmation);
            boolean smsConfirmation = settings.getBoolean("smsConfirmation", false);
            chkSMSConfirmation.setChecked(smsConfirmation);

            // Same mapping for order type: nalog gives 3, and anything unknown gives the
            // placeholder.
            String savedPurchaseOrderType = settings.getString("selectedPurchaseOrderType", "");
            idx = 0;
            if (savedPurchaseOrderType.equals("postOrder"))
                idx = 1;
            else if (savedPurchaseOrderType.equals("postNetOrder"))
                idx = 2;
            else if (savedPurchaseOrderType.equals("nalog"))
                idx = 3;
            spnPurchaseOrderType.setSelection(idx);

            btnSettingsSave = (Button)findViewById(R.id.btnSettingsSave);
            btnSettingsSave.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Re-arms the connection alert so that a failed request started by this click
                    // can report it.
                    webServiceWarning = true;

                    //Make sure Email address format is valid
                    if (txtEmail.getText().toString().isEmpty() == false) {
                        if (txtEmail.getText().toString().matches(EMAIL_REGEX) == false) {
                            adb.setMessage(getResources().getString(R.string.rsAlrBadEmailFormat))
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                            return;
                        }
                    }

                    //Make sure the user checked the Terms of use/conditions:
                    if (!chkTermsConditions.isChecked()) {
                        adb.setTitle(getResources().getString(R.string.rsAlrRequiredFieldTitle))
                           .setMessage(getResources().getString(R.string.rsAlrTOCNotChecked))
                           .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) { }
                           })
                           .setIcon(android.R.drawable.ic_dialog_alert)
                           .show();
                        return;
                    }

                    //Save the configuration entered on this form to application settings:
                    saveAccountInformation();

                    //If Automatic fill in checkbox is checked, call the service that checks the address:
                    try {
                        // Account, document, shipment and payment fields are already committed
                        // here by saveAccountInformation. What follows decides only how the
                        // address fields are handled.
                        if (chkSettingsAutomaticFillIn.isChecked()) {
                            EditText incomplete = null;
                            // Required fields are checked in this order, and the first empty one
                            // gets focus and is named by its hint in the alert. Apartment and
                            // agreement id are optional.
                            for (EditText txtBox : new EditText[]{txtSettingsName, txtSettingsCity, txtSettingsStreet, txtSettingsNumber, txtSettingsContact}) {
                                if (txtBox.getText().toString().equals("")) {
                                    incomplete = txtBox;
                                    break;
                                }
                            }
                            if (incomplete == null) {
                                //Check the address:
                                ProveraAdreseIn inData = new ProveraAdreseIn();
                                // Address check request: code 6, type 1, handling id 29. If a city
                                // or street id was never resolved, parseInt of the empty string
                                // throws NumberFormatException before the progress dialog shows,
                                // and the catch at the end of this listener prints the trace, so
                                // nothing is sent and no alert appears.
                                inData.setTipAdrese(1);
                                inData.setIdRukovanje(29);
                                inData.setIdNaselje(Integer.parseInt(settingsCityId));
                                inData.setIdUlica(Integer.parseInt(settingsStreetId));
                                inData.setBrojPodbroj(txtSettingsNumber.getText().toString());

                                //Show wait cursor
                                progressDialog.show();

                                // Case 6 of UseWebServiceResponse dismisses the progress dialog.
                                // On success it saves the address fields and leaves the screen.
                                new MyAsyncTask().execute("Settings", "6", inData);

                            } else {
                                //Show dialog for field that is not filled in
                                incomplete.requestFocus();
                                adb.setMessage(getResources().getString(R.string.rsAlrRequredFieldLabel)+" "+incomplete.getHint())
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        } else {
                            //Auto fill-in checkbox is not checked. Save fields and show a notice.
                            editor.putString("name", txtSettingsName.getText().toString());
                            // Without the address check, the address fields and whatever ids are
                            // resolved, possibly empty, are committed directly. The notice then
                            // offers OK to stay or Ignore to leave through saveSettingsListener.
                            editor.putString("city", txtSettingsCity.getText().toString());
                            editor.putString("cityId", settingsCityId);
                            editor.putString("street", txtSettingsStreet.getText().toString());
                            editor.putString("streetId", settingsStreetId);
                            editor.putString("number", txtSettingsNumber.getText().toString());
                            editor.putString("apartment", txtSettingsApartment.getText().toString());
                            editor.putString("contact", txtSettingsContact.getText().toString());
                            editor.putString("agreementID", txtSettingsAgreementID.getText().toString());
                            editor.commit();

                            adb.setMessage(getResources().getString(R.string.rsSettingsAutomaticNotChecked))
                               .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                               .setNegativeButton(getResources().getString(R.string.rsSettingsIgnore), new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   //Finish the Settings activity here on Ignore
                                   if (saveSettingsListener != null)
                                       saveSettingsListener.onEvent();
                               }})
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        }
                    } catch (Exception ex) {
                        // Exceptions from the address step, such as an unparsable id, end here
                        // with only a stack trace, and the screen stays open.
                        ex.printStackTrace();
                    }
                }
            });

            // The setter writes the static saveSettingsListener, so calling it on any instance
            // installs the callback for this screen. The finish() inside resolves to the enclosing
            // activity from onCreate, so every onEvent closes this screen.
            SettingsActivity atDefault = new SettingsActivity();
            atDefault.setCustomEventListener(new SaveSettingsEventListener() {
                @Override
                public void onEvent() {
                    finish();
                }
            });

		} catch (Exception ex) {
            // A fresh builder and string are read here because the failure may have happened
            // before they were set.
            adb = new AlertDialog.Builder(this);
            rsAlrApplicationError = getResources().getString(R.string.rsAlrApplicationError);
            adb.setMessage(rsAlrApplicationError)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

	}//End OnCreate

    @Override
    public void onBackPressed(){
        // Unsaved edits lead to a choice: Save replays the save button click with all its checks,
        // and Leave exits without writing. With no edits the screen exits at once. Every exit goes
        // through saveSettingsListener, and while it is null the back press does nothing.
        if (isFieldsStatusChanged()) {
            //Asking user if he/she would like to save form status before going back
            adb.setMessage(getResources().getString(R.string.rsSettingsBack))
                    .setPositiveButton(getResources().getString(R.string.rsSettingsSave), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //This will go to btnSettingsSave listener and it will verify and save settings information
                            btnSettingsSave.performClick();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.rsSettingsLeave), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //Leave activity here without saving form input first
                            if (saveSettingsListener != null)
                                saveSettingsListener.onEvent();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            //Leave activity without saving if there isn't any field to save
            if (saveSettingsListener != null)
                saveSettingsListener.onEvent();
        }
    }

    /**
     * Compares every form value with its stored value, using the defaults onCreate used when
     * loading, and returns at the first difference. Spinner choices are skipped while their field
     * is null. The PE box type counts only when the shipment method is peBox, and then both id and
     * name are compared.
     */
    private boolean isFieldsStatusChanged() {

        //If any change of field was made, this activity should be saved
        if (!txtSettingsName.getText().toString().equals(settings.getString("name", "")))
            return true;
        if (!txtSettingsCity.getText().toString().equals(settings.getString("city", "")))
            return true;
        if (!txtSettingsStreet.getText().toString().equals(settings.getString("street", "")))
            return true;
        if (!txtSettingsNumber.getText().toString().equals(settings.getString("number", "")))
            return true;
        if (!txtSettingsApartment.getText().toString().equals(settings.getString("apartment", "")))
            return true;
        if (!txtSettingsContact.getText().toString().equals(settings.getString("contact", "")))
            return true;
        if (chkSettingsAutomaticFillIn.isChecked() != settings.getBoolean("automaticFillIn", false))
            return true;
        if (chkSettingsEntrySaving.isChecked() != settings.getBoolean("entrySaving", false))
            return true;
        if (chkLegalEntity.isChecked() != settings.getBoolean("legalEntity", false))
            return true;
        if (chkTermsConditions.isChecked() != settings.getBoolean("termsConditions", false))
            return true;
        if (!txtSettingsAgreementID.getText().toString().equals(settings.getString("agreementID", "")))
            return true;
        if (!txtPaymentPurpose.getText().toString().equals(settings.getString("code", "189")))
            return true;
        if (!txtAccount1.getText().toString().equals(settings.getString("account1", "")))
            return true;
        if (!txtAccount2.getText().toString().equals(settings.getString("account2", "")))
            return true;
        if (!txtAccount3.getText().toString().equals(settings.getString("account3", "")))
            return true;
        if (!txtModel.getText().toString().equals(settings.getString("model", "")))
            return true;
        if (!txtReferenceNumber.getText().toString().equals(settings.getString("reference", "")))
            return true;
        // A null document type is not compared, so clearing the choice does not by itself count as
        // a change.
        if (vrstaIsprave != null && !vrstaIsprave.Naziv.equals(settings.getString("personalDocType", "")))
            return true;
        if (!txtPersonalDocNum.getText().toString().equals(settings.getString("personalDocNum", "")))
            return true;
        if (!txtPersonalDocIssuer.getText().toString().equals(settings.getString("personalDocIssuer", "")))
            return true;
        if (!txtEmail.getText().toString().equals(settings.getString("email", "")))
            return true;
        if (selectedShipmentMethod != null && !selectedShipmentMethod.equals(settings.getString("selectedShipmentMethod", "")))
            return true;
        if (selectedShipmentMethod != null && selectedShipmentMethod.equals("peBox")) {
            if (peBoxTip != null && (peBoxTip.Id != settings.getInt("peBoxTypeId", -1) || !peBoxTip.Naziv.equals(settings.getString("peBoxType", ""))))
                return true;
        }
        if (selectedPaymentMethod != null && !selectedPaymentMethod.equals(settings.getString("selectedPaymentMethod", "")))
            return true;
        if (chkDeliveryInPerson.isChecked() != settings.getBoolean("deliveryInPerson", false))
            return true;
        if (chkReturnee.isChecked() != settings.getBoolean("returnee", false))
            return true;
        if (chkSMSConfirmation.isChecked() != settings.getBoolean("smsConfirmation", false))
            return true;
        if (selectedPurchaseOrderType != null && !selectedPurchaseOrderType.equals(settings.getString("selectedPurchaseOrderType", "")))
            return true;

        return false;
    }

    /**
     * Handles a reply list read as follows: index 1 is the action code, index 2 the status, index
     * 3 the payload. Status -1 means the service could not be reached, 0 carries the result
     * object, and any other status carries a Rezultat whose Poruka is shown. Any exception during
     * handling is swallowed.
     */
    public void UseWebServiceResponse(ArrayList<Object> result) {
        try {
            // Stored first so the timer's pick branch knows which list was loaded last.
            webServiceActiveAction = result.get(1).toString();
            if (!result.get(2).equals("-1")) {
                switch (webServiceActiveAction) {
                    case "3":
                        if (result.get(2).equals("0")) {

                            // City names fill the shared adapter, which is attached to the box
                            // that started the lookup, and its dropdown is opened.
                            getNaseljeOut = (GetNaseljeOut) result.get(3);
                            ArrayList<String> actvItems = new ArrayList<>();
                            for (Naselje option : getNaseljeOut.Naselja)
                                actvItems.add(option.Naziv);
                            actvAdapter.clear();
                            actvAdapter.addAll(actvItems);
                            activeActv.setAdapter(actvAdapter);
                            actvAdapter.notifyDataSetChanged();
                            activeActv.showDropDown();

                            //Assign city id for web service usage
                            settingsCityId = "";
                            // If the typed text already equals a returned name, ignoring case, the
                            // id is set without a pick. For example, typed novi sad and a returned
                            // NOVI SAD give that entry's Id, and no match leaves the id empty.
                            for (Naselje option : getNaseljeOut.Naselja) {
                                if (option.Naziv.toLowerCase().equals(activeActv.getText().toString().toLowerCase()))
                                    settingsCityId = Integer.toString(option.Id);
                            }

                        } else {
                            Rezultat rez  = (Rezultat)result.get(3);
                            adb.setMessage(rez.Poruka)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {}
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        break;
                    case "4":
                        if (result.get(2).equals("0")) {

                            // Street names fill the shared adapter and open the dropdown of the
                            // street box, as for cities.
                            getUlicaOut = (GetUlicaOut) result.get(3);
                            ArrayList<String> actvItems = new ArrayList<>();
                            for (Ulica option : getUlicaOut.Ulice)
                                actvItems.add(option.Naziv);
                            actvAdapter.clear();
                            actvAdapter.addAll(actvItems);
                            activeActv.setAdapter(actvAdapter);
                            actvAdapter.notifyDataSetChanged();
                            activeActv.showDropDown();

                            //Assign street id for web service usage
                            settingsStreetId = "";
                            // The street id is resolved from the typed text the same way, and
                            // stays empty when nothing matches.
                            for (Ulica option : getUlicaOut.Ulice) {
                                if (option.Naziv.toLowerCase().equals(activeActv.getText().toString().toLowerCase()))
                                    settingsStreetId = Integer.toString(option.Id);
                            }

                        } else {
                            Rezultat rez  = (Rezultat)result.get(3);
                            adb.setMessage(rez.Poruka)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {}
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        break;
                    case "6":
                        // Dismissed before the status is checked, so the progress dialog closes on
                        // success and on failure alike.
                        progressDialog.dismiss();
                        if (result.get(2).equals("0")) {

                            //Save data on success
                            editor.putString("name", txtSettingsName.getText().toString());
                            // On success, the address fields and both ids are committed, then
                            // saveSettingsListener closes the screen. On failure, the service
                            // message is shown and the screen stays open.
                            editor.putString("city", txtSettingsCity.getText().toString());
                            editor.putString("cityId", settingsCityId);
                            editor.putString("street", txtSettingsStreet.getText().toString());
                            editor.putString("streetId", settingsStreetId);
                            editor.putString("number", txtSettingsNumber.getText().toString());
                            editor.putString("apartment", txtSettingsApartment.getText().toString());
                            editor.putString("contact", txtSettingsContact.getText().toString());
                            editor.putString("agreementID", txtSettingsAgreementID.getText().toString());
                            editor.commit();

                            //Close this activity after saving its data
                            if (saveSettingsListener != null)
                                saveSettingsListener.onEvent();

                        } else {
                            Rezultat rez  = (Rezultat)result.get(3);
                            adb.setMessage(rez.Poruka)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {}
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        break;
                    case "24":
                        // Rebuilds the list as the placeholder plus the fetched names, which
                        // raises the count above one and stops the touch listener from fetching
                        // again. A failed status only closes the progress dialog.
                        progressDialog.dismiss();
                        if (result.get(2).equals("0")) {

                            vrstaIspraveOut = (VrstaIspraveOut) result.get(3);
                            ArrayList<String> vrste = new ArrayList<>();
                            vrste.add(rsLblChooseType);
                            for (VrstaIsprave vi : vrstaIspraveOut.Vrste)
                                vrste.add(vi.Naziv);
                            spnPersonalDocTypeAdapter.clear();
                            spnPersonalDocTypeAdapter.addAll(vrste);
                            spnPersonalDocType.setAdapter(spnPersonalDocTypeAdapter);
                            spnPersonalDocTypeAdapter.notifyDataSetChanged();

                        }
                        break;
                    case "25":
                        progressDialog.dismiss();
                        if (result.get(2).equals("0")) {

                            peBoxTipOut = (PeBoxTipOut)result.get(3);
                            // A null Vrste leaves the one-item list in place, so the next touch
                            // fetches again.
                            if (peBoxTipOut.Vrste != null) {
                                List<String> ptts = new ArrayList<String>();
                                ptts.add(rsLblChooseType);
                                for (PeBoxTip pp : peBoxTipOut.Vrste)
                                    ptts.add(pp.Naziv);
                                spnPeBoxTypeAdapter.clear();
                                spnPeBoxTypeAdapter.addAll(ptts);
                                spnPeBoxType.setAdapter(spnPeBoxTypeAdapter);
                                spnPeBoxTypeAdapter.notifyDataSetChanged();
                            }

                        }
                        break;
                }
            } else {
                // Connection failure: the progress dialog closes and, if a save click has re-armed
                // the warning, the alert is shown once.
                progressDialog.dismiss();
                if (webServiceWarning) {
                    adb.setMessage(rsAlrWebServiceConnection)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    webServiceWarning = false;
                }
            }
        }catch(Exception ex){}
    }

    /**
     * Writes the static field, so the listener applies to every instance of the screen.
     */
    void setCustomEventListener(SaveSettingsEventListener eventListener) {
        saveSettingsListener = eventListener;
    }

    /**
     * Callback used for every exit from the screen.
     */
    interface SaveSettingsEventListener { void onEvent(); }

    //Saving account information
    private void saveAccountInformation() {
        // Stages and commits all non-address fields in one commit, which also flushes any checkbox
        // values staged earlier by the click listeners. Unchosen document or PE box types save as
        // -1 and an empty name, and the email is trimmed before saving.
        editor.putString("code", txtPaymentPurpose.getText().toString());
        editor.putString("account1", txtAccount1.getText().toString());
        editor.putString("account2", txtAccount2.getText().toString());
        editor.putString("account3", txtAccount3.getText().toString());
        editor.putString("model", txtModel.getText().toString());
        editor.putString("reference", txtReferenceNumber.getText().toString());
        editor.putInt("personalDocTypeId", vrstaIsprave != null ? vrstaIsprave.Id : -1);
        editor.putString("personalDocType", vrstaIsprave != null ? vrstaIsprave.Naziv : "");
        editor.putString("personalDocNum", txtPersonalDocNum.getText().toString());
        editor.putString("personalDocIssuer", txtPersonalDocIssuer.getText().toString());
        editor.putString("email", txtEmail.getText().toString().trim());
        editor.putString("selectedShipmentMethod", this.selectedShipmentMethod);
        editor.putInt("peBoxTypeId", peBoxTip != null ? peBoxTip.Id : -1);
        editor.putString("peBoxType", peBoxTip != null ? peBoxTip.Naziv : "");
        editor.putString("selectedPaymentMethod", selectedPaymentMethod);
        editor.putBoolean("deliveryInPerson", chkDeliveryInPerson.isChecked());
        editor.putBoolean("returnee", chkReturnee.isChecked());
        editor.putBoolean("smsConfirmation", chkSMSConfirmation.isChecked());
        editor.putString("selectedPurchaseOrderType", selectedPurchaseOrderType);
        // commit writes synchronously, so these values are stored before the address step in the
        // save listener runs.
        editor.commit();
    }

}//End of class
