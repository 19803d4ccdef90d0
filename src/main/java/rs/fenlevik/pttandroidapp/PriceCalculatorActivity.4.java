package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All state is held in static fields, so it is shared by every instance of this activity and
 * outlives any one of them. UseWebServiceResponse expects adb, progressDialog, the adapters,
 * spnDestination and rbtTodayForNow to be assigned before any response arrives.
 */
public class PriceCalculatorActivity extends AppCompatActivity
{

    public static String webServiceActiveAction;
    /**
     * Starts empty and is rebuilt from scratch each time action 22 succeeds.
     */
    public static String stopeMase = "";
    public static GetZemljaOut getZemljaOut;
    public static String rsInfo;
    public static Spinner spnDestination;
    public static PeBoxTipOut peBoxTipOut;
    public static String rsLblChooseType;
    public static ArrayAdapter spnPeBoxTypeAdapter;
    public static ProgressDialog progressDialog;
    public static AlertDialog.Builder adb;
    public static GetStopaMaseOut getStopaMaseOut;
    public static RadioButton rbtTodayForNow;
    public static String rsAlrTodayForNowAllowedMass;
    public static String rsAlrServicePrice;
    public static MySpinnerAdapter spnDestinationAdapter;
    public static String rsAlrAllowedMassValues;
    public static String rsAlrWebServiceConnection;

    
    /**
     * Handles one web service reply. Index 1 is the action code and index 2 the status: "-1" means
     * no connection, "0" means success with the payload at index 3, and any other value means
     * failure with a Rezultat at index 3.
     */
    public void UseWebServiceResponse(ArrayList<Object> res)
    {
        // Every failure here is swallowed, including a bad cast, a missing index or a null
        // payload. The user then sees no dialog at all, but the progress dialog has already been
        // dismissed.
        try
        {
            //hide progress dialog
            progressDialog.dismiss();

            // This is read before the connection check, so the static field holds the latest
            // action code even when the call failed.
            webServiceActiveAction = res.get(1).toString();

            //check if we are connected to webservice
            if (res.get(2).equals("-1"))
            {
                //hide progress dialog
                progressDialog.dismiss();

                //error - we are not connected to webservice
                adb.setMessage(rsAlrWebServiceConnection);

                //alert dialog
                adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                {
                    // Pressing ok only closes the dialog, because the button itself dismisses it.
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //do nothing
                    }
                });

                //show alert dialog
                adb.setIcon(android.R.drawable.ic_dialog_alert).show();

                // Returning here keeps the switch from casting index 3, which does not hold a
                // payload in this case.
                return;
            }

            // The codes are compared as strings, so "11" matches but a numeric 11 never would.
            switch (webServiceActiveAction)
            {
                case "11":
                {
                    // This is String.equals on an Object, so only the String "0" counts as
                    // success.
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        // Iznos is in hundredths and is divided by 100 below. With the "#.00"
                        // pattern, 12345 shows as "123.45" and 5 shows as ".05", with no leading
                        // zero.
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        // If Napomene is null, the message stays as just the two line breaks
                        // before the closing text.
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                // Notes are placed into the HTML as they arrive, with no escaping,
                                // so any markup in them is rendered. Each note ends with a line
                                // break.
                                message += string + "<br>";
                            }
                        }
                        // Of the price dialogs, only action 11 appends the informative-prices
                        // line.
                        message += adb.getContext().getString(R.string.rsAllPricesAreInfromative);

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        // The message view exists only after show(). Looking it up earlier would
                        // return null, and setMovementMethod would then throw into the silent
                        // catch.
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        // This makes the links produced by Html.fromHtml respond to taps. Without
                        // it they render but cannot be clicked.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        // PorukaKorisnik is shown as plain text, not HTML.
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // This is the same as action 11 except that the informative-prices line is not
                // added.
                case "12":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // This is the same as action 12.
                case "13":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }

                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // This is the same as action 12, except that notes are rewritten to put a scheme
                // before a bare address.
                case "14":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                //format notes with url, if there is one
                                //in message
                                if (string.contains("www")) {
                                    int i = string.indexOf("www");
                                    message += (string.substring(0, i) + "http://" + string.substring(i)) + "<br>";
                                }
                                else if (string.contains("testsajt")) {
                                    // This is checked only when the note has no "www", so "www"
                                    // takes precedence over "testsajt".
                                    int i = string.indexOf("testsajt");
                                    message += (string.substring(0, i) + "http://" + string.substring(i)) + "<br>";
                                }
                                else {
                                    message += string + "<br>";
                                }
                            }
                        }
                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                // This is the same as action 12.
                case "15":
                {
                    if (res.get(2).equals("0"))
                    {
                        //set message
                        String message = "<br><br>";
                        PostarinaOut postarinaOut = (PostarinaOut) res.get(3);
                        if (postarinaOut.Napomene != null)
                        {
                            //notes
                            for (String string : postarinaOut.Napomene) {
                                message += string + "<br>";
                            }
                        }
                        //set title
                        adb.setTitle(rsInfo);
                        //set amount
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        {
                            //api 24+
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else
                        {
                            //deprecated since API level 24
                            adb.setMessage(Html.fromHtml(rsAlrServicePrice + " " + new DecimalFormat("#.00").format((double) postarinaOut.Iznos / 100) + " Din." + message));
                        }

                        //not cancelable
                        adb.setCancelable(false);

                        //alert dialog
                        adb.setPositiveButton("ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //do nothing
                            }
                        });

                        //show alert dialog
                        AlertDialog ad = adb.create();
                        ad.show();

                        //make links in the message clickable
                        TextView tv = ad.findViewById(android.R.id.message);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                case "21":
                {
                    if (res.get(2).equals("0"))
                    {
                        //get zemlje
                        getZemljaOut = (GetZemljaOut) res.get(3);

                        //set spinner item to application
                        spnDestinationAdapter.clear();
                        // A null Zemlje makes this throw after clear(), so the spinner is left
                        // empty and no message is shown.
                        spnDestinationAdapter.addAll(getZemljaOut.Zemlje);
                        // The adapter is reattached on every response, so the spinner always uses
                        // the shared adapter even if another one was set in the meantime.
                        spnDestination.setAdapter(spnDestinationAdapter);
                        spnDestinationAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                case "22":
                {
                    if (res.get(2).equals("0"))
                    {
                        //get stope mase
                        getStopaMaseOut = (GetStopaMaseOut) res.get(3);

                        // The assignment discards any earlier list. If StopeMase is null, the loop
                        // throws, stopeMase holds only the header, and no dialog is shown.
                        stopeMase = rsAlrAllowedMassValues + ": ";
                        for (StopaMase stopaMase: getStopaMaseOut.StopeMase)
                        {
                            // Masses are listed in grams, one range per line. For example, MasaOd
                            // 0 and MasaDo 20 add "\n* 0 - 20 g".
                            stopeMase += "\n* " + stopaMase.MasaOd + " - " + stopaMase.MasaDo + " g";
                        }

                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(stopeMase + (rbtTodayForNow.isChecked() ? "\n\n" + rsAlrTodayForNowAllowedMass : ""))
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }
                    else
                    {
                        Rezultat rezultat = (Rezultat) res.get(3);
                        //set title
                        adb.setTitle(rsInfo)
                            //set message
                            .setMessage(rezultat.PorukaKorisnik)
                            //alert dialog
                            .setPositiveButton("ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    //do nothing
                                }
                            })
                            //show alert dialog
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    }

                    break;
                }
                case "25":
                {
                    //hide progress dialog
                    progressDialog.dismiss();
                    // On failure, action 25 shows nothing. It only dismisses the progress dialog a
                    // second time.
                    if (res.get(2).equals("0"))
                    {
                        //fill Vrste list to use them with PEBox type spinner
                        peBoxTipOut = (PeBoxTipOut) res.get(3);

                        // If Vrste is null, the spinner keeps whatever options it had before.
                        if (peBoxTipOut.Vrste != null)
                        {
                            //set options to spinner
                            List<String> options = new ArrayList<>();
                            // The placeholder takes position 0, so spinner position p maps to
                            // Vrste[p - 1]. Position 0 means no type has been chosen.
                            options.add(rsLblChooseType);

                            // A null Naziv is added as is, and the adapter shows it using
                            // toString.
                            for (PeBoxTip peBoxTip: peBoxTipOut.Vrste) {
                                options.add(peBoxTip.Naziv);
                            }

                            //set options
                            spnPeBoxTypeAdapter.clear();
                            spnPeBoxTypeAdapter.addAll(options);
                            spnPeBoxTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
                }

                // Unknown action codes are ignored, and the progress dialog is still dismissed.
                default:
            }
        }
        catch (Exception ex)
        {
            //errors are ignored
        }
    }
    
}
