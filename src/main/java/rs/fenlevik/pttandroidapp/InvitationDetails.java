/*
 * Shows one Pozivnica, received as a serializable Intent extra, as a read-only detail screen.
 * onCreate applies the saved language, inflates the layout and hands the object to showInvitation,
 * which fills each TextView, mostly through bold-labelled HTML strings. Optional blocks are made
 * visible only when their data is present: pickup address, purchase document, note, special
 * services, value, amount and receipt link. When IdRukovanje is 76 a background task is started
 * for action "25", and UseWebServiceResponse, given a result for that action, rewrites the
 * handling line or shows a dialog. That handler works only through static fields set in onCreate
 * and showInvitation, and onDestroy clears two of them so a closed screen is left alone.
 */
package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class InvitationDetails extends AppCompatActivity {

    /**
     * Resource label cached in onCreate so the static response handler can rebuild the handling
     * text without a Context.
     */
    public static String searchTypeOfService;

    /**
     * Action code of the last result passed to UseWebServiceResponse; it is assigned before the
     * switch reads it.
     */
    public static String webServiceActiveAction;

    /**
     * Set by showInvitation to the invitation on screen; the response handler compares tips
     * against its PozivnicaIn.IdPeBoxTip.
     */
    public static Pozivnica invitationStat;

    /**
     * Opened in onCreate; read for "language" there and for "email" when the receipt link is
     * built.
     */
    public static SharedPreferences settings;

    private static final String APP_PREFERENCES = "PTTMobAppSettings";
    /**
     * Builder tied to this activity, used by the response handler for statuses other than "-1" and
     * "0", and set to null in onDestroy.
     */
    public static AlertDialog.Builder adb;

    /**
     * Holds the handling line so UseWebServiceResponse can overwrite it after the lookup returns;
     * null once this screen is destroyed.
     */
    public static TextView tvHandling;

    /**
     * Instance reference to the received invitation, read by openTT and openSendPE.
     */
    Pozivnica pozivnica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied before setContentView so strings and the inflated layout resolve
        // in the language stored under "language".
        settings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        Locale locale = new Locale(settings.getString("language", ""));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_invitation_details);

        // Created against this activity so a dialog shown later by the response handler attaches
        // to this window.
        adb = new AlertDialog.Builder(InvitationDetails.this);

        searchTypeOfService = getResources().getString(R.string.search_type_of_service);

        // The launching Intent must carry a Pozivnica under "invitation"; showInvitation reads its
        // nested fields directly.
        pozivnica = (Pozivnica) getIntent().getSerializableExtra("invitation");

        showInvitation(pozivnica);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold these fields; only this screen's own are let go.
        if (tvHandling == findViewById(R.id.tvHandling)) {
            // Only the builder and the view are cleared; the handler checks each for null before
            // use, so a late response after destruction changes nothing.
            adb = null;
            tvHandling = null;
        }
    }

    /**
     * Fills the layout top to bottom from pozivnica. HTML strings go through Html.fromHtml, with
     * FROM_HTML_MODE_LEGACY on API 24 and up and the one-argument form below that.
     */
    private void showInvitation(Pozivnica pozivnica){

        // Published first so the response handler, which reads only static state, can match
        // IdPeBoxTip.
        invitationStat = pozivnica;

        TextView tvSenderName = (TextView) findViewById(R.id.tvSenderName);
        assert tvSenderName != null;
        tvSenderName.setText(pozivnica.PozivnicaIn.Posiljalac.Naziv);

        final TextView tvSenderCity = (TextView) findViewById(R.id.tvSenderCity);
        String senderCity = pozivnica.PozivnicaIn.Posiljalac.Adresa.PostanskiBroj + " " + pozivnica.PozivnicaIn.Posiljalac.Adresa.Naselje;
        assert tvSenderCity != null;
        tvSenderCity.setText(senderCity);

        TextView tvSenderAddress = (TextView) findViewById(R.id.tvSenderAddress);
        // A null BrojPodbroj or Stan is replaced by "" in the object itself, so Ulica "Glavna",
        // BrojPodbroj "5" and Stan null read "Glavna 5 " and not "Glavna 5 null". The change stays
        // in invitationStat and in the object openSendPE passes on.
        if(pozivnica.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj == null)
            pozivnica.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj = "";
        if(pozivnica.PozivnicaIn.Posiljalac.Adresa.Stan == null)
            pozivnica.PozivnicaIn.Posiljalac.Adresa.Stan = "";
        String senderAddress = pozivnica.PozivnicaIn.Posiljalac.Adresa.Ulica + " " + pozivnica.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj + " " + pozivnica.PozivnicaIn.Posiljalac.Adresa.Stan;
        assert tvSenderAddress != null;
        tvSenderAddress.setText(senderAddress);

        TextView tvSenderPhone = (TextView) findViewById(R.id.tvSenderPhone);
        assert tvSenderPhone != null;
        tvSenderPhone.setText(pozivnica.PozivnicaIn.Posiljalac.KontaktTelefon);

        TextView tvReceiverName = (TextView) findViewById(R.id.tvReceiverName);
        assert tvReceiverName != null;
        tvReceiverName.setText(pozivnica.PozivnicaIn.Primalac.Naziv);

        final TextView tvReceiverCity = (TextView) findViewById(R.id.tvReceiverCity);
        String receiverCity = pozivnica.PozivnicaIn.Primalac.Adresa.PostanskiBroj + " " + pozivnica.PozivnicaIn.Primalac.Adresa.Naselje;
        assert tvReceiverCity != null;
        tvReceiverCity.setText(receiverCity);

        TextView tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);
        // Same null-to-empty rule, applied to the receiver's address.
        if(pozivnica.PozivnicaIn.Primalac.Adresa.BrojPodbroj == null)
            pozivnica.PozivnicaIn.Primalac.Adresa.BrojPodbroj = "";
        if(pozivnica.PozivnicaIn.Primalac.Adresa.Stan == null)
            pozivnica.PozivnicaIn.Primalac.Adresa.Stan = "";
        String receiverAddress = pozivnica.PozivnicaIn.Primalac.Adresa.Ulica + " " + pozivnica.PozivnicaIn.Primalac.Adresa.BrojPodbroj + " " + pozivnica.PozivnicaIn.Primalac.Adresa.Stan;
        assert tvReceiverAddress != null;
        tvReceiverAddress.setText(receiverAddress);

        TextView tvReceiverPhone = (TextView) findViewById(R.id.tvReceiverPhone);
        assert tvReceiverPhone != null;
        tvReceiverPhone.setText(pozivnica.PozivnicaIn.Primalac.KontaktTelefon);

        // The pickup block appears only when Preuzimanje exists and has a Naselje; otherwise its
        // four views keep the visibility the layout gives them.
        if(pozivnica.PozivnicaIn.Preuzimanje != null && pozivnica.PozivnicaIn.Preuzimanje.Adresa.Naselje != null){

            TextView tvDiffAdress = (TextView) findViewById(R.id.tvDiffAddress);
            assert tvDiffAdress != null;
            tvDiffAdress.setVisibility(View.VISIBLE);

            TextView tvDiffAdressCity = (TextView) findViewById(R.id.tvDiffAddressCity);
            assert tvDiffAdressCity != null;
            tvDiffAdressCity.setVisibility(View.VISIBLE);
            tvDiffAdressCity.setText(pozivnica.PozivnicaIn.Preuzimanje.Adresa.PostanskiBroj + " " + pozivnica.PozivnicaIn.Preuzimanje.Adresa.Naselje);

            TextView tvDiffAdressAddress = (TextView) findViewById(R.id.tvDiffAddressAddress);
            assert tvDiffAdressAddress != null;
            tvDiffAdressAddress.setVisibility(View.VISIBLE);
            if(pozivnica.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj == null)
                pozivnica.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj = "";
            if(pozivnica.PozivnicaIn.Preuzimanje.Adresa.Stan == null)
                pozivnica.PozivnicaIn.Preuzimanje.Adresa.Stan = "";
            tvDiffAdressAddress.setText(pozivnica.PozivnicaIn.Preuzimanje.Adresa.Ulica + " " + pozivnica.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj + " " + pozivnica.PozivnicaIn.Preuzimanje.Adresa.Stan);

            TextView tvDiffAdressContct = (TextView) findViewById(R.id.tvDiffAddressContact);
            assert tvDiffAdressContct != null;
            tvDiffAdressContct.setVisibility(View.VISIBLE);
            tvDiffAdressContct.setText(pozivnica.PozivnicaIn.Preuzimanje.KontaktTelefon);
        }

        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        // A null time becomes "" so the line ends after the date.
        if(pozivnica.PozivnicaIn.VremePreuzimanja == null)
            pozivnica.PozivnicaIn.VremePreuzimanja = "";
        String tvDateString = "<b>" + getResources().getString(R.string.search_date_and_time) + "</b><br>" + pozivnica.PozivnicaIn.DatumPreuzimanja + " " + pozivnica.PozivnicaIn.VremePreuzimanja;
        assert tvDate != null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvDate.setText(Html.fromHtml(tvDateString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvDate.setText(Html.fromHtml(tvDateString));
        }

        TextView tvType = (TextView) findViewById(R.id.tvType);
        // TipPozivnice "K", in any case, shows the literal "Kurir" and any other value shows "U
        // pošti"; neither word comes from resources.
        String tvTypeString = "<b>" + getResources().getString(R.string.rsLblDeliveryMethod) + ":</b> " + (pozivnica.PozivnicaIn.TipPozivnice.equalsIgnoreCase("K")?"Kurir": "U pošti");
        assert tvType != null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvType.setText(Html.fromHtml(tvTypeString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvType.setText(Html.fromHtml(tvTypeString));
        }

        // Kept in the static field so UseWebServiceResponse can later overwrite this same view.
        tvHandling = (TextView) findViewById(R.id.tvHandling);
        String tvHandlingString = "<b>" + getResources().getString(R.string.search_type_of_service) + "</b> ";

        // Each listed IdRukovanje picks one resource string, and an unlisted id leaves only the
        // bold label. Id 76 shows a loading text that the lookup started at the end of this method
        // may replace.
        if(pozivnica.PozivnicaIn.IdRukovanje == 29)
            tvHandlingString += getResources().getString(R.string.rsRbtTodayForTomorrow12);
        else if(pozivnica.PozivnicaIn.IdRukovanje == 30)
            tvHandlingString += getResources().getString(R.string.rsRbtTodayForToday);
        else if(pozivnica.PozivnicaIn.IdRukovanje == 55)
            tvHandlingString += getResources().getString(R.string.rsRbtTodayForNow);
        else if(pozivnica.PozivnicaIn.IdRukovanje == 58)
            tvHandlingString += getResources().getString(R.string.rsRbtTodayForTomorrow19);
        else if(pozivnica.PozivnicaIn.IdRukovanje == 71)
            tvHandlingString += getResources().getString(R.string.rsRbtTodayForTomorrow);
        else if(pozivnica.PozivnicaIn.IdRukovanje == 76)
            tvHandlingString += getResources().getString(R.string.rsLblLoading);

        assert tvHandling != null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvHandling.setText(Html.fromHtml(tvHandlingString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvHandling.setText(Html.fromHtml(tvHandlingString));
        }

        // Filled only when VrstaOtkupnogDokumenta is set; "N", "P" and "E" each append a resource
        // string, and any other code leaves the label alone.
        if(pozivnica.PozivnicaIn.VrstaOtkupnogDokumenta != null) {
            TextView tvPurchaseDoc = (TextView) findViewById(R.id.tvPurchaseDoc);
            String tvPurchaseDocString = "<b>" + getResources().getString(R.string.rsLblPurchaseDocument) + "</b> ";

            if (pozivnica.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N"))
                tvPurchaseDocString += getResources().getString(R.string.rsRbtNalog);
            else if (pozivnica.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("P"))
                tvPurchaseDocString += getResources().getString(R.string.rsRbtPostOrder);
            else if (pozivnica.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("E"))
                tvPurchaseDocString += getResources().getString(R.string.rsRbtPostNetOrder);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPurchaseDoc.setText(Html.fromHtml(tvPurchaseDocString, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvPurchaseDoc.setText(Html.fromHtml(tvPurchaseDocString));
            }

            // Account details are built for "N" only, from the first entry of OtkupniNalozi, and
            // each part is added only when it is non-null.
            if (pozivnica.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N")) {

                TextView tvAccountDetails = (TextView) findViewById(R.id.tvAccountDetails);
                String tvAccountDetailsString = "";

                if (pozivnica.PozivnicaIn.OtkupniNalozi.get(0).SvrhaUplate != null)
                    tvAccountDetailsString += "Šifra plaćanja: " + pozivnica.PozivnicaIn.OtkupniNalozi.get(0).SvrhaUplate + "<br>";

                if (pozivnica.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun != null)
                    tvAccountDetailsString += "Tekući račun: " + pozivnica.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun + "<br>";

                // The line appears when either part exists; ModelPozivaNaBroj "97" and PozivNaBroj
                // "123" give "Model i poziv na broj: 97 123".
                if (pozivnica.PozivnicaIn.OtkupniNalozi.get(0).ModelPozivaNaBroj != null || pozivnica.PozivnicaIn.OtkupniNalozi.get(0).PozivNaBroj != null) {
                    tvAccountDetailsString += "Model i poziv na broj: ";
                    if (pozivnica.PozivnicaIn.OtkupniNalozi.get(0).ModelPozivaNaBroj != null)
                        tvAccountDetailsString += pozivnica.PozivnicaIn.OtkupniNalozi.get(0).ModelPozivaNaBroj + " ";
                    if (pozivnica.PozivnicaIn.OtkupniNalozi.get(0).PozivNaBroj != null)
                        tvAccountDetailsString += pozivnica.PozivnicaIn.OtkupniNalozi.get(0).PozivNaBroj;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvAccountDetails.setText(Html.fromHtml(tvAccountDetailsString, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvAccountDetails.setText(Html.fromHtml(tvAccountDetailsString));
                }
            }
        }

        TextView tvPayType = (TextView) findViewById(R.id.tvPayType);
        String tvPayTypeString = "<b>" + getResources().getString(R.string.rsLblPaymentMethod) + "</b> ";

        // Values 1 to 4 each select a resource string; any other IdNacinPlacanja leaves only the
        // label.
        if(pozivnica.PozivnicaIn.IdNacinPlacanja == 1)
            tvPayTypeString += getResources().getString(R.string.rsRbtSenderCash);
        else if(pozivnica.PozivnicaIn.IdNacinPlacanja == 2)
            tvPayTypeString += getResources().getString(R.string.rsRbtSenderInvoice);
        else if(pozivnica.PozivnicaIn.IdNacinPlacanja == 3)
            tvPayTypeString += getResources().getString(R.string.rsRbtReceiverCash);
        else if(pozivnica.PozivnicaIn.IdNacinPlacanja == 4)
            tvPayTypeString += getResources().getString(R.string.rsRbtReceiverInvoice);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvPayType.setText(Html.fromHtml(tvPayTypeString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvPayType.setText(Html.fromHtml(tvPayTypeString));
        }

        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        String tvDescriptionString = "<b>" + getResources().getString(R.string.rsLblContent) + ":</b> " + pozivnica.PozivnicaIn.OpisSadrzine;
        assert tvDescription != null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvDescription.setText(Html.fromHtml(tvDescriptionString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvDescription.setText(Html.fromHtml(tvDescriptionString));
        }

        TextView tvMass = (TextView) findViewById(R.id.tvMass);
        // Masa is divided by 1000 and printed with Java's double formatting, so 2500 gives "2.5
        // kg" and 1000 gives "1.0 kg".
        String tvMassString = "<b>" + getResources().getString(R.string.rsLblMass) + ":</b> " + ((double) pozivnica.PozivnicaIn.Masa / 1000.0) + " kg";
        assert tvMass != null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tvMass.setText(Html.fromHtml(tvMassString, Html.FROM_HTML_MODE_LEGACY));
        }else{
            tvMass.setText(Html.fromHtml(tvMassString));
        }

        // The note is HTML-escaped so characters such as < or & in it show as typed and are not
        // parsed as markup.
        if(pozivnica.PozivnicaIn.Napomena != null && !pozivnica.PozivnicaIn.Napomena.isEmpty()){
            TextView tvNote = (TextView) findViewById(R.id.tvNote);
            assert tvNote != null;
            tvNote.setVisibility(View.VISIBLE);
            String tvNoteString = "<b>" + getResources().getString(R.string.rsLblNote) + ":</b> " + TextUtils.htmlEncode(pozivnica.PozivnicaIn.Napomena);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvNote.setText(Html.fromHtml(tvNoteString, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tvNote.setText(Html.fromHtml(tvNoteString));
            }
        }

        // Each of the codes "LU", "AR" and "SMS" found in PosebneUsluge adds a bullet line. An
        // exception while building the text is printed, and the view stays visible with whatever
        // it already held.
        if(pozivnica.PozivnicaIn.PosebneUsluge != null && !pozivnica.PozivnicaIn.PosebneUsluge.isEmpty()){
            TextView tvSpecial = (TextView) findViewById(R.id.tvSpecial);
            assert tvSpecial != null;
            try {
                tvSpecial.setVisibility(View.VISIBLE);
                String tvSpecialString = "<b>" + getResources().getString(R.string.rsLblSpecialServices) + ":</b>";
                if(pozivnica.PozivnicaIn.PosebneUsluge.contains("LU"))
                    tvSpecialString += "<br>- " + getResources().getString(R.string.rsChkDeliveryInPerson);
                if(pozivnica.PozivnicaIn.PosebneUsluge.contains("AR"))
                    tvSpecialString += "<br>- " + getResources().getString(R.string.rsChkReturnee);
                if(pozivnica.PozivnicaIn.PosebneUsluge.contains("SMS"))
                    tvSpecialString += "<br>- " + getResources().getString(R.string.rsChkSMSConfirmation);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    tvSpecial.setText(Html.fromHtml(tvSpecialString, Html.FROM_HTML_MODE_LEGACY));
                }else{
                    tvSpecial.setText(Html.fromHtml(tvSpecialString));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shown only when non-zero. The amount is divided by 100, so 12345 gives "123.45 din" and
        // 1500 gives "15.0 din".
        if(pozivnica.PozivnicaIn.Vrednost != 0){
            TextView tvValue = (TextView) findViewById(R.id.tvValue);
            assert tvValue != null;
            tvValue.setVisibility(View.VISIBLE);
            String tvValueString = "<b>" + getResources().getString(R.string.rsLblValue) + ":</b> " + ((double) pozivnica.PozivnicaIn.Vrednost / 100.0) + " din";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvValue.setText(Html.fromHtml(tvValueString, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tvValue.setText(Html.fromHtml(tvValueString));
            }
        }

        // Same non-zero rule and division by 100 as the value row.
        if(pozivnica.PozivnicaIn.Otkupnina != 0){
            TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
            assert tvAmount != null;
            tvAmount.setVisibility(View.VISIBLE);
            String tvAmountString = "<b>" + getResources().getString(R.string.rsChkPurchaseAmount) + ":</b> " + ((double) pozivnica.PozivnicaIn.Otkupnina / 100.0) + " din";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvAmount.setText(Html.fromHtml(tvAmountString, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tvAmount.setText(Html.fromHtml(tvAmountString));
            }
        }

        // The receipt link needs both a saved id and a receipt number. The stored email is
        // appended to the query URL-encoded.
        if(pozivnica.IdPozivnica != 0 && pozivnica.PrijemniBroj != null){
            TextView tvConfReceipt = (TextView) findViewById(R.id.tvConfReceipt);
            assert tvConfReceipt != null;
            tvConfReceipt.setVisibility(View.VISIBLE);
            // Uri.encode leaves "@" literal and percent-encodes other reserved characters, so a
            // "+" in the stored email becomes "%2B".
            String tvConfReceiptString = "<a href='https://www.parcel-office.example/lat/alati/strane/potvrda-o-prijemu-posiljke.aspx?broj=" +
                    pozivnica.PrijemniBroj + "&username=" + Uri.encode(settings.getString("email", ""), "@") + "'>" +
                    getResources().getString(R.string.rsTxtOrderConfirmation) + "</b>";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tvConfReceipt.setText(Html.fromHtml(tvConfReceiptString, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tvConfReceipt.setText(Html.fromHtml(tvConfReceiptString));
            }
            // Without LinkMovementMethod the anchor would show but a tap would not follow it.
            tvConfReceipt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Passes this screen's name and action "25" to the task; the "25" case of
        // UseWebServiceResponse handles results for that action.
        if(pozivnica.PozivnicaIn.IdRukovanje == 76)
            new MyAsyncTask().execute("InvitationDetails", "25", "");

    }

    /**
     * Sends only the receipt number, as a String under "invitation". FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing tracking screen in the task and drops any screens above it. The View
     * parameter is unused; the signature fits Android's click-handler form.
     */
    public void openTT(View view){

        Intent intent = new Intent(this, TrackShipmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invitation", pozivnica.PrijemniBroj);
        startActivity(intent);

    }

    /**
     * Sends the whole Pozivnica under the same "invitation" key, including any empty strings
     * showInvitation wrote into it.
     */
    public void openSendPE(View view){

        Intent intent = new Intent(this, SendPeShipmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invitation", pozivnica);
        startActivity(intent);

    }

    /**
     * Reads result[1] as the action code, result[2] as a status string and result[3] as the
     * payload. For "25", status "-1" does nothing. Status "0" casts the payload to PeBoxTipOut and
     * rewrites the handling line. Any other status casts it to Rezultat and shows PorukaKorisnik
     * in a dialog.
     */
    public void UseWebServiceResponse(ArrayList<Object> result) {

        // Only Error is caught below, so exceptions from the get calls or the casts pass up to the
        // caller.
        try{

            webServiceActiveAction = result.get(1).toString();

            switch (webServiceActiveAction){
                case "25":
                    if(!result.get(2).equals("-1")) {
                        if(result.get(2).equals("0")) {
                            PeBoxTipOut peBoxTipOut = (PeBoxTipOut) result.get(3);
                            String tvHandlingText = "";
                            if(peBoxTipOut.Vrste != null && tvHandling != null){
                                // Scans every tip, and the last one whose Id equals IdPeBoxTip
                                // wins; if none matches, the line shows just the label.
                                for (PeBoxTip tip : peBoxTipOut.Vrste){
                                    if(tip.Id == invitationStat.PozivnicaIn.IdPeBoxTip)
                                        tvHandlingText = tip.Naziv;
                                }
                                String tvHandlingString = "<b>" + searchTypeOfService + "</b> " + tvHandlingText;
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                    tvHandling.setText(Html.fromHtml(tvHandlingString, Html.FROM_HTML_MODE_LEGACY));
                                }else{
                                    tvHandling.setText(Html.fromHtml(tvHandlingString));
                                }
                            }
                        } else if (adb != null) {
                            // Reached for any status other than "-1" and "0" while the builder
                            // still exists; the OK button only dismisses the dialog.
                            Rezultat peBoxReceiptOut = (Rezultat) result.get(3);
                            adb.setMessage(peBoxReceiptOut.PorukaKorisnik)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }

                    }
                    break;
            }
        }catch (Error e){
            e.printStackTrace();
        }

    }

}
