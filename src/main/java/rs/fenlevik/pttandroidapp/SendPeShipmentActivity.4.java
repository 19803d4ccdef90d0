package rs.fenlevik.pttandroidapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are static, so this state outlives a single activity instance and any class can reach it.
 * The address-check chain and the mass and purchase-amount flags carry state from one asynchronous
 * reply to the next.
 */
public class SendPeShipmentActivity extends AppCompatActivity {

    public static AutoCompleteTextView activeActv;
    public static MyAutoCompleteAdapter actvAdapter;
    public static AlertDialog.Builder adb;
    public static int addressChecked;
    public static int addressViaPak;
    public static Button btnOrder;
    public static boolean checkDeliveryPak;
    public static CheckBox chkDeliveryInPerson;
    public static CheckBox chkDifferentDeliveryAddress;
    public static CheckBox chkPurchaseAmount;
    public static CheckBox chkReturnee;
    public static CheckBox chkSMSConfirmation;
    public static CheckBox chkValueShipement;
    public static String deliveryCityId = "";
    public static String deliveryPak = "";
    public static String deliveryPostNumber;
    public static String deliveryStreetId = "";
    public static FinishActivityListener finishActivityListener;
    public static GetNaseljeOut getNaseljeOut;
    public static GetUlicaOut getUlicaOut;
    public static TextView lblConfirmationAgreementID;
    public static TextView lblConfirmationAgreementIDLabel;
    public static TextView lblConfirmationDeliveryApartment;
    public static TextView lblConfirmationDeliveryCity;
    public static TextView lblConfirmationDeliveryContact;
    public static TextView lblConfirmationDeliveryDate;
    public static TextView lblConfirmationDeliveryMethod;
    public static TextView lblConfirmationDeliveryNumber;
    public static TextView lblConfirmationDeliveryPak;
    public static TextView lblConfirmationDeliveryStreet;
    public static TextView lblConfirmationEmail;
    public static TextView lblConfirmationOtherServices;
    public static TextView lblConfirmationOtherServicesLabel;
    public static TextView lblConfirmationPaymentMethod;
    public static TextView lblConfirmationReceiverApartment;
    public static TextView lblConfirmationReceiverCity;
    public static TextView lblConfirmationReceiverContact;
    public static TextView lblConfirmationReceiverName;
    public static TextView lblConfirmationReceiverNumber;
    public static TextView lblConfirmationReceiverPak;
    public static TextView lblConfirmationReceiverStreet;
    public static TextView lblConfirmationSenderApartment;
    public static TextView lblConfirmationSenderCity;
    public static TextView lblConfirmationSenderContact;
    public static TextView lblConfirmationSenderName;
    public static TextView lblConfirmationSenderNumber;
    public static TextView lblConfirmationSenderPak;
    public static TextView lblConfirmationSenderStreet;
    public static TextView lblConfirmationShipingFee;
    public static TextView lblConfirmationShipmentAccount;
    public static TextView lblConfirmationShipmentAccountLabel;
    public static TextView lblConfirmationShipmentContent;
    public static TextView lblConfirmationShipmentMass;
    public static TextView lblConfirmationShipmentMethod;
    public static TextView lblConfirmationShipmentModelReferenceNumber;
    public static TextView lblConfirmationShipmentModelReferenceNumberLabel;
    public static TextView lblConfirmationShipmentPurchaseAmount;
    public static TextView lblConfirmationShipmentPurchaseAmountLabel;
    public static TextView lblConfirmationShipmentPurchaseDocument;
    public static TextView lblConfirmationShipmentPurchaseDocumentLabel;
    public static TextView lblConfirmationShipmentValue;
    public static TextView lblConfirmationShipmentValueLabel;
    public static PeBoxTip peBoxTip;
    public static PeBoxTipOut peBoxTipOut;
    public static String personAddress = "";
    public static Pozivnica pozivnicaFromDatabase;
    public static ProgressDialog progressDialog;
    public static RadioButton rbtCourierDelivery;
    public static RadioButton rbtOTKPaymentOrder;
    public static RadioButton rbtOTKPostalOrder;
    public static RadioButton rbtPeBox;
    public static RadioButton rbtReceiverInvoice;
    public static RadioButton rbtSelectedDeliveryMethod;
    public static RadioButton rbtSelectedPaymentMethod;
    public static RadioButton rbtSelectedPurchaseDocument;
    public static RadioButton rbtSelectedShipmentMethod;
    public static RadioButton rbtSenderInvoice;
    public static RadioButton rbtTodayForNow;
    public static RadioButton rbtTodayForToday;
    public static RadioButton rbtTodayForTomorrow;
    public static RadioButton rbtTodayForTomorrow19;
    public static String receiverCityId = "";
    public static String receiverPak = "";
    public static String receiverPostNumber;
    public static String receiverStreetId = "";
    public static RelativeLayout rltConfirmationButtons;
    public static String rsAlrWebServiceConnection;
    public static String rsChkDeliveryInPerson;
    public static String rsChkReturnee;
    public static String rsInvitationID;
    public static String rsLblChooseType;
    public static ScrollView scvSendPeShipment;
    public static ScrollView scvSendPeShipmentConfirmation;
    public static String senderCityId = "";
    public static String senderPak = "";
    public static String senderPostNumber;
    public static String senderStreetId = "";
    public static SharedPreferences settings;
    public static Spinner spnPeBoxType;

    /**
     * Handles every web service reply for this screen. Index 1 of the response holds the action
     * code and index 2 the status: "-1" means the connection failed, "0" means success, and
     * anything else is an error whose Rezultat sits at index 3. Any exception, such as a bad cast,
     * a number that won't parse or a null field, is caught at the bottom and dropped without a
     * message.
     */
    public void UseWebServiceResponse(ArrayList<Object> response) {
        try {
            webServiceActiveAction = response.get(1).toString();
            // A connection failure is handled before the switch, so every action gets the same
            // message and the progress dialog is closed.
            if (response.get(2).equals("-1")) {
                progressDialog.dismiss();
                adb.setMessage(rsAlrWebServiceConnection)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
            switch (webServiceActiveAction) {
                case "2":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        PozivnicaOut pozivnicaOut = (PozivnicaOut) response.get(3);
                        Rezultat rezultat = (Rezultat) response.get(4);

                        // The invitation id goes into the rsInvitationID format string, followed
                        // by any service messages, each on its own paragraph.
                        adb.setMessage(String.format(rsInvitationID, pozivnicaOut.IdPozivnica) +
                                        (pozivnicaOut.Poruke != null ? "\n\n" + pozivnicaOut.Poruke.trim() : "") +
                                        (rezultat.PorukaKorisnik != null ? "\n\n" + rezultat.PorukaKorisnik.trim() : ""))
                                .setTitle("")
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (finishActivityListener != null)
                                            finishActivityListener.onEvent();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setCancelable(false)
                                .show();
                        return;
                    }

                    Rezultat vrMessage;
                    vrMessage = (Rezultat) response.get(3);

                    // The user-facing message is preferred, and Poruka is used only when that is
                    // null or empty.
                    adb.setMessage(vrMessage.PorukaKorisnik == null || vrMessage.PorukaKorisnik.equals("") ? vrMessage.Poruka : vrMessage.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                // Unlike the other actions, suggestion replies don't dismiss the progress dialog
                // on the normal path.
                case "3":
                    if (response.get(2).equals("0")) {
                        getNaseljeOut = (GetNaseljeOut) response.get(3);
                        List<String> nasNazivi = new ArrayList<String>();
                        for (Naselje naselje : getNaseljeOut.Naselja) {
                            nasNazivi.add(naselje.Naziv);
                        }
                        actvAdapter.clear();
                        actvAdapter.addAll(nasNazivi);
                        activeActv.setAdapter(actvAdapter);
                        actvAdapter.notifyDataSetChanged();
                        activeActv.showDropDown();

                        // getResourceName returns "package:id/name". Which address the field
                        // belongs to is read from whether that name contains "sender", "receiver"
                        // or "delivery", so renaming the view ids changes this routing.
                        String nasId = activeActv.getResources().getResourceName(activeActv.getId()).toLowerCase();

                        // The id is cleared first so a stale id can't survive when the typed text
                        // no longer matches a suggestion.
                        if (nasId.contains("sender"))
                            senderCityId = "";
                        if (nasId.contains("receiver"))
                            receiverCityId = "";
                        if (nasId.contains("delivery"))
                            deliveryCityId = "";

                        // An id is set only when the typed text equals a city name, ignoring case.
                        // If several cities share that name, the last one wins.
                        for (Naselje naselje : getNaseljeOut.Naselja) {
                            if (naselje.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                if (nasId.contains("sender"))
                                    senderCityId = Integer.toString(naselje.Id);
                                if (nasId.contains("receiver"))
                                    receiverCityId = Integer.toString(naselje.Id);
                                if (nasId.contains("delivery"))
                                    deliveryCityId = Integer.toString(naselje.Id);
                            }
                        }
                        return;
                    }
                    Rezultat rezultat = (Rezultat) response.get(3);

                    // City lookup errors show Poruka, not PorukaKorisnik.
                    adb.setMessage(rezultat.Poruka)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                case "4":
                    if (response.get(2).equals("0")) {
                        getUlicaOut = (GetUlicaOut) response.get(3);
                        List<String> ulNazivi = new ArrayList<String>();
                        for (Ulica ulica : getUlicaOut.Ulice) {
                            ulNazivi.add(ulica.Naziv);
                        }
                        actvAdapter.clear();
                        actvAdapter.addAll(ulNazivi);
                        activeActv.setAdapter(actvAdapter);
                        actvAdapter.notifyDataSetChanged();
                        activeActv.showDropDown();

                        // The same routing by view-id name is used for streets as for cities.
                        String ulId = activeActv.getResources().getResourceName(activeActv.getId()).toLowerCase();

                        // A stale street id is cleared here the same way as a stale city id.
                        if (ulId.contains("sender"))
                            senderStreetId = "";
                        if (ulId.contains("receiver"))
                            receiverStreetId = "";
                        if (ulId.contains("delivery"))
                            deliveryStreetId = "";

                        // An id is set only on an exact, case-insensitive match, and with
                        // duplicate names the last match wins.
                        for (Ulica ulica : getUlicaOut.Ulice) {
                            if (ulica.Naziv.equalsIgnoreCase(activeActv.getText().toString())) {
                                if (ulId.contains("sender"))
                                    senderStreetId = Integer.toString(ulica.Id);
                                if (ulId.contains("receiver"))
                                    receiverStreetId = Integer.toString(ulica.Id);
                                if (ulId.contains("delivery"))
                                    deliveryStreetId = Integer.toString(ulica.Id);
                            }
                        }
                        return;
                    }
                    Rezultat rezulatat = (Rezultat) response.get(3);

                    adb.setMessage(rezulatat.Poruka)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                case "6":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        ProveraAdreseOut proveraAdreseOut = (ProveraAdreseOut) response.get(3);
                        // A reply without Pak shows its Poruke and resets the chain. If Poruke is
                        // also null, nothing is shown and addressChecked keeps its value.
                        if (proveraAdreseOut.Pak != null) {
                            // The address check runs as a chain of action-6 requests.
                            // addressChecked tells which address this reply belongs to: 0 for the
                            // sender, 1 for the receiver when a separate delivery address follows,
                            // and 2 for the last address checked.
                            if (addressChecked == 0) {
                                // The postal number keeps a trailing space so it can be put
                                // directly in front of the city text, as in "11000 " + city.
                                senderPak = "PAK: " + proveraAdreseOut.Pak;
                                senderPostNumber = proveraAdreseOut.PostanskiBroj + " ";

                                // A separate delivery address is checked only for courier delivery
                                // with the different-address box ticked. Otherwise the receiver is
                                // the last address, and the chain skips state 1.
                                if (rbtSelectedDeliveryMethod.getId() == R.id.rbtCourierDelivery && chkDifferentDeliveryAddress.isChecked()) {
                                    checkDeliveryPak = true;
                                    addressChecked = 1;
                                } else {
                                    checkDeliveryPak = false;
                                    addressChecked = 2;
                                }

                                // For this option the receiver is checked by postal code alone,
                                // with handling 71 and zero city and street ids. The other options
                                // need both resolved ids.
                                if (rbtTodayForTomorrow.isChecked()) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(2);
                                    proveraAdreseIn.setIdRukovanje(71);
                                    proveraAdreseIn.setIdNaselje(0);
                                    proveraAdreseIn.setIdUlica(0);
                                    proveraAdreseIn.setBrojPodbroj("");
                                    proveraAdreseIn.setPostanskiBroj(txtReceiverPostalCode.getText().toString());

                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                } else {
                                    // Integer.parseInt below relies on these ids being non-empty.
                                    // When one is missing, focus moves to the field to fill and no
                                    // further request is sent.
                                    if (!receiverCityId.equals("") && !receiverStreetId.equals("")) {
                                        ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                        proveraAdreseIn.setTipAdrese(2);
                                        proveraAdreseIn.setIdRukovanje(29);
                                        proveraAdreseIn.setIdNaselje(Integer.parseInt(receiverCityId));
                                        proveraAdreseIn.setIdUlica(Integer.parseInt(receiverStreetId));
                                        proveraAdreseIn.setBrojPodbroj(txtReceiverNumber.getText().toString());

                                        new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                    } else {
                                        if (receiverCityId.equals(""))
                                            txtReceiverCity.requestFocus();
                                        else if (receiverStreetId.equals(""))
                                            txtReceiverStreet.requestFocus();
                                    }
                                }
                            } else if (addressChecked == 1) {
                                receiverPak = "PAK: " + proveraAdreseOut.Pak;
                                receiverPostNumber = proveraAdreseOut.PostanskiBroj + " ";

                                addressChecked = 2;

                                if (!deliveryCityId.equals("") && !deliveryStreetId.equals("")) {
                                    ProveraAdreseIn proveraAdreseIn = new ProveraAdreseIn();
                                    proveraAdreseIn.setTipAdrese(0);
                                    proveraAdreseIn.setIdRukovanje(29);
                                    proveraAdreseIn.setIdNaselje(Integer.parseInt(deliveryCityId));
                                    proveraAdreseIn.setIdUlica(Integer.parseInt(deliveryStreetId));
                                    proveraAdreseIn.setBrojPodbroj(txtDeliveryNumber.getText().toString());

                                    new MyAsyncTask().execute("SendPeShipment", "6", proveraAdreseIn);
                                } else {
                                    if (deliveryCityId.equals(""))
                                        txtDeliveryCity.requestFocus();
                                    else if (deliveryStreetId.equals(""))
                                        txtDeliveryStreet.requestFocus();
                                }
                            } else if (addressChecked == 2) {
                                // In the final state, checkDeliveryPak tells whether this reply is
                                // for the delivery address or for the receiver.
                                if (checkDeliveryPak) {
                                    deliveryPak = "PAK: " + proveraAdreseOut.Pak;
                                    deliveryPostNumber = proveraAdreseOut.PostanskiBroj + " ";
                                } else {
                                    receiverPak = "PAK: " + proveraAdreseOut.Pak;
                                    receiverPostNumber = proveraAdreseOut.PostanskiBroj + " ";
                                }

                                // The chain is reset before the confirmation is built, so the next
                                // Order press starts again from the sender.
                                addressChecked = 0;

                                lblConfirmationSenderName.setText(txtSenderName.getText().toString());
                                lblConfirmationSenderCity.setText(senderPostNumber + txtSenderCity.getText().toString());
                                lblConfirmationSenderStreet.setText(txtSenderStreet.getText().toString());
                                lblConfirmationSenderPak.setText(senderPak);
                                lblConfirmationSenderNumber.setText(txtSenderNumber.getText());
                                lblConfirmationSenderApartment.setText(txtSenderApartment.getText());
                                lblConfirmationSenderContact.setText(txtSenderContact.getText().toString());

                                lblConfirmationReceiverName.setText(txtReceiverName.getText().toString());
                                lblConfirmationReceiverCity.setText(receiverPostNumber + txtReceiverCity.getText().toString());
                                lblConfirmationReceiverStreet.setText(txtReceiverStreet.getText().toString());
                                lblConfirmationReceiverPak.setText(receiverPak);
                                lblConfirmationReceiverNumber.setText(txtReceiverNumber.getText());
                                lblConfirmationReceiverApartment.setText(txtReceiverApartment.getText());
                                lblConfirmationReceiverContact.setText(txtReceiverContact.getText().toString());

                                lblConfirmationDeliveryMethod.setText(rbtSelectedDeliveryMethod.getText());
                                if (rbtSelectedDeliveryMethod.getId() == R.id.rbtCourierDelivery && chkDifferentDeliveryAddress.isChecked()) {
                                    lblConfirmationDeliveryCity.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryCity.setText(deliveryPostNumber + txtDeliveryCity.getText().toString());

                                    lblConfirmationDeliveryStreet.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryStreet.setText(txtDeliveryStreet.getText().toString());

                                    lblConfirmationDeliveryPak.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryPak.setText(deliveryPak);

                                    lblConfirmationDeliveryNumber.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryNumber.setText(txtDeliveryNumber.getText().toString());

                                    lblConfirmationDeliveryApartment.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryApartment.setText(txtDeliveryApartment.getText().toString());

                                    lblConfirmationDeliveryContact.setVisibility(View.VISIBLE);
                                    lblConfirmationDeliveryContact.setText(txtDeliveryContact.getText().toString());
                                } else {
                                    lblConfirmationDeliveryCity.setVisibility(View.GONE);

                                    lblConfirmationDeliveryStreet.setVisibility(View.GONE);

                                    lblConfirmationDeliveryPak.setVisibility(View.GONE);

                                    lblConfirmationDeliveryNumber.setVisibility(View.GONE);

                                    lblConfirmationDeliveryApartment.setVisibility(View.GONE);

                                    lblConfirmationDeliveryContact.setVisibility(View.GONE);
                                }
                                lblConfirmationDeliveryDate.setText(txtDeliveryDate.getText().toString());

                                // For a PE box the chosen type's name is shown, which needs
                                // peBoxTip to be set.
                                if (rbtSelectedShipmentMethod == rbtPeBox)
                                    lblConfirmationShipmentMethod.setText(peBoxTip.Naziv);
                                else
                                    lblConfirmationShipmentMethod.setText(rbtSelectedShipmentMethod.getText().toString());
                                // An empty mass field is shown as 0, matching the 0 sent in the
                                // postage request.
                                lblConfirmationShipmentMass.setText((!txtShipmentMass.getText().toString().equals("") ? txtShipmentMass.getText().toString() : "0") + " Kg");
                                lblConfirmationShipmentContent.setText(txtShipmentContent.getText());

                                if (chkValueShipement.isChecked()) {
                                    lblConfirmationShipmentValueLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentValue.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentValue.setText(!txtShipmentAmount.getText().toString().equals("") ? txtShipmentAmount.getText().toString() : "0");
                                } else {
                                    lblConfirmationShipmentValueLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentValue.setVisibility(View.GONE);
                                }

                                // Each selected service goes on its own line, with SMS last and no
                                // trailing newline.
                                if (chkDeliveryInPerson.isChecked() || chkReturnee.isChecked() || chkSMSConfirmation.isChecked()) {
                                    lblConfirmationOtherServicesLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationOtherServices.setVisibility(View.VISIBLE);
                                    lblConfirmationOtherServices.setText((chkDeliveryInPerson.isChecked() ? rsChkDeliveryInPerson + "\n" : "") +
                                            (chkReturnee.isChecked() ? rsChkReturnee + "\n" : "") + (chkSMSConfirmation.isChecked() ? "SMS" : ""));
                                } else {
                                    lblConfirmationOtherServicesLabel.setVisibility(View.GONE);
                                    lblConfirmationOtherServices.setVisibility(View.GONE);
                                    lblConfirmationOtherServices.setText("");
                                }

                                if (chkPurchaseAmount.isChecked()) {
                                    lblConfirmationShipmentPurchaseAmountLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentPurchaseAmount.setVisibility(View.VISIBLE);
                                    lblConfirmationShipmentPurchaseAmount.setText(!txtShipmentPurchaseAmount.getText().toString().equals("") ? txtShipmentPurchaseAmount.getText().toString() : "0");

                                    // A purchase amount can be shown without a document. In that
                                    // case every document, account and reference row is hidden.
                                    if (rbtSelectedPurchaseDocument != null) {
                                        lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.VISIBLE);
                                        lblConfirmationShipmentPurchaseDocument.setVisibility(View.VISIBLE);
                                        lblConfirmationShipmentPurchaseDocument.setText(rbtSelectedPurchaseDocument.getText());

                                        if (rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder) {
                                            lblConfirmationShipmentAccountLabel.setVisibility(View.VISIBLE);
                                            lblConfirmationShipmentAccount.setVisibility(View.VISIBLE);
                                            // The account is shown as its three parts joined by
                                            // '-'.
                                            lblConfirmationShipmentAccount.setText(txtAccount1.getText().toString() + "-" +
                                                    txtAccount2.getText().toString() + "-" + txtAccount3.getText().toString());

                                            // Model and reference number are shown only when a
                                            // reference number was entered.
                                            if (!txtReferenceNumber.getText().toString().equals("")) {
                                                lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.VISIBLE);
                                                lblConfirmationShipmentModelReferenceNumber.setVisibility(View.VISIBLE);
                                                lblConfirmationShipmentModelReferenceNumber.setText(txtModel.getText().toString() + " " +
                                                        txtReferenceNumber.getText().toString());
                                            } else {
                                                lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                                lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                            }
                                        } else {
                                            lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                            lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                            lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                            lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                        }
                                    } else {
                                        lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentPurchaseDocument.setVisibility(View.GONE);
                                        lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                        lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                        lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                    }
                                } else {
                                    lblConfirmationShipmentPurchaseAmountLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseAmount.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseDocumentLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentPurchaseDocument.setVisibility(View.GONE);
                                    lblConfirmationShipmentAccountLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentAccount.setVisibility(View.GONE);
                                    lblConfirmationShipmentModelReferenceNumberLabel.setVisibility(View.GONE);
                                    lblConfirmationShipmentModelReferenceNumber.setVisibility(View.GONE);
                                }

                                lblConfirmationPaymentMethod.setText(rbtSelectedPaymentMethod.getText());
                                // The agreement id applies only to the invoice payment methods.
                                if (rbtSelectedPaymentMethod.getId() == R.id.rbtSenderInvoice || rbtSelectedPaymentMethod.getId() == R.id.rbtReceiverInvoice) {
                                    lblConfirmationAgreementIDLabel.setVisibility(View.VISIBLE);
                                    lblConfirmationAgreementID.setVisibility(View.VISIBLE);
                                    lblConfirmationAgreementID.setText(txtAgreementID.getText());
                                } else {
                                    lblConfirmationAgreementIDLabel.setVisibility(View.GONE);
                                    lblConfirmationAgreementID.setVisibility(View.GONE);
                                }

                                lblConfirmationEmail.setText(settings.getString("email", ""));

                                PostarinaPosiljkeIn postarinaPosiljkeIn = new PostarinaPosiljkeIn();
                                postarinaPosiljkeIn.IdZemlja = "0";
                                // The first checked option wins in this order, and 71 is used when
                                // none of them is checked.
                                postarinaPosiljkeIn.IdRukovanje = rbtTodayForTomorrow19.isChecked() ? 58 : rbtTodayForToday.isChecked() ? 30 :
                                        rbtTodayForNow.isChecked() ? 55 : rbtPeBox.isChecked() ? 76 : 71;
                                // A decimal comma is accepted, an empty field counts as 0, and the
                                // value is scaled by 1000 and truncated to an int: "1,25" becomes
                                // 1250. Text that doesn't parse throws into the outer catch after
                                // the progress dialog has already closed, so no confirmation
                                // appears.
                                postarinaPosiljkeIn.Masa = (int) (Double.valueOf(!txtShipmentMass.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentMass.getText().toString().replace(',', '.')) : 0) * 1000);

                                // The value is scaled by 100 and truncated, not rounded: "12,5"
                                // becomes 1250, and "2,999" becomes 299.
                                postarinaPosiljkeIn.Vrednost = (int) (Double.valueOf(!txtShipmentAmount.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentAmount.getText().toString().replace(',', '.')) : 0) * 100);

                                postarinaPosiljkeIn.Otkupnina = (int) (Double.valueOf(!txtShipmentPurchaseAmount.getText().toString().equals("") ?
                                        Double.parseDouble(txtShipmentPurchaseAmount.getText().toString().replace(',', '.')) : 0) * 100);

                                // Payment order maps to "N", postal order to "P", and any other
                                // document to "E". This needs rbtSelectedPurchaseDocument to be
                                // set whenever the purchase amount box is ticked, because here,
                                // unlike the label code above, it isn't checked for null.
                                if (chkPurchaseAmount.isChecked())
                                    postarinaPosiljkeIn.VrstaOtkupnogDokumenta = rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPaymentOrder ? "N" :
                                            rbtSelectedPurchaseDocument.getId() == R.id.rbtOTKPostalOrder ? "P" : "E";

                                // Special services are sent as codes joined by '#', always in the
                                // order AR, LU, SMS. All three give "AR#LU#SMS"; returnee plus SMS
                                // gives "AR#SMS".
                                postarinaPosiljkeIn.PosebneUsluge = "";
                                if (chkReturnee.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("AR") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "AR" : "#AR" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("AR") ? "AR" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("AR") ? "AR#" : "#AR", "");

                                if (chkDeliveryInPerson.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("LU") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "LU" : "#LU" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("LU") ? "LU" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("LU") ? "LU#" : "#LU", "");

                                if (chkSMSConfirmation.isChecked())
                                    postarinaPosiljkeIn.PosebneUsluge += (!postarinaPosiljkeIn.PosebneUsluge.contains("SMS") ?
                                            postarinaPosiljkeIn.PosebneUsluge.equals("") ? "SMS" : "#SMS" : "");
                                else
                                    postarinaPosiljkeIn.PosebneUsluge = postarinaPosiljkeIn.PosebneUsluge.replace(postarinaPosiljkeIn.PosebneUsluge.equals("SMS") ? "SMS" :
                                            postarinaPosiljkeIn.PosebneUsluge.startsWith("SMS") ? "SMS#" : "#SMS", "");

                                // The PE box type id is sent only when the PE box method is
                                // chosen.
                                if (rbtPeBox.isChecked())
                                    postarinaPosiljkeIn.IdPeBoxTip = peBoxTip.Id;

                                // This flag makes the action-11 reply switch to the confirmation
                                // screen once the postage is known.
                                checkMassMode = true;
                                new MyAsyncTask().execute("SendPeShipment", "11", postarinaPosiljkeIn);
                            }
                        } else if (proveraAdreseOut.Poruke != null) {
                            addressChecked = 0;

                            adb.setMessage(proveraAdreseOut.Poruke)
                                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        return;
                    }
                    // When an address check fails on the service side, the chain is reset so a
                    // retry starts from the sender.
                    addressChecked = 0;

                    Rezultat rezultatSendPe = (Rezultat) response.get(3);
                    adb.setMessage(rezultatSendPe.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
                case "11":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        PostarinaOut postarinaOut = (PostarinaOut) response.get(3);
                        try {
                            // Iznos comes in hundredths. 1250 displays as "12.50", and 50 displays
                            // as ".50" because the pattern's '#' drops a leading zero. The decimal
                            // separator follows the default locale.
                            double postarina = postarinaOut.Iznos;
                            postarina /= 100;
                            DecimalFormat df = new DecimalFormat("#.00");
                            lblConfirmationShipingFee.setText(String.valueOf(df.format(postarina)));

                            // When the purchase amount was being checked, the order button is
                            // clicked again with purchaseAmountOK now true, so the order flow goes
                            // on past that check.
                            if (checkPurchaseAmountMode) {
                                checkPurchaseAmountMode = false;
                                purchaseAmountOK = true;
                                btnOrder.performClick();
                            }

                            // The form is hidden and the confirmation with its buttons is shown
                            // only after the postage for the mass check has come back.
                            if (checkMassMode) {
                                checkMassMode = false;
                                massOK = true;

                                scvSendPeShipmentConfirmation.setVisibility(View.VISIBLE);
                                rltConfirmationButtons.setVisibility(View.VISIBLE);
                                scvSendPeShipment.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // On a postage error, whichever check was pending is marked as failed and
                        // its mode is cleared, so a later success doesn't act on it.
                        if (checkPurchaseAmountMode) {
                            checkPurchaseAmountMode = false;
                            purchaseAmountOK = false;
                        }

                        if (checkMassMode) {
                            checkMassMode = false;
                            massOK = false;
                        }

                        Rezultat rezultatPostarina = (Rezultat) response.get(3);
                        adb.setMessage(rezultatPostarina.PorukaKorisnik)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                    break;
                case "24":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        vrstaIspraveOut = (VrstaIspraveOut) response.get(3);
                        if (vrstaIspraveOut.Vrste != null) {
                            List<String> vrstNazivi = new ArrayList<String>();
                            // Index 0 holds the "choose type" placeholder, so entry i of Vrste
                            // sits at spinner position i + 1.
                            vrstNazivi.add(rsLblChooseType);
                            for (VrstaIsprave isprava : vrstaIspraveOut.Vrste) {
                                vrstNazivi.add(isprava.Naziv);
                            }

                            spnPersonalDocTypeAdapter.clear();
                            spnPersonalDocTypeAdapter.addAll(vrstNazivi);
                            spnPersonalDocTypeAdapter.notifyDataSetChanged();

                            if (spnPersonalDocTypeFromDatabaseInvitation) {
                                spnPersonalDocTypeFromDatabaseInvitation = false;

                                // The saved IdVrsta minus one is used as both the spinner position
                                // and the list index. A value outside 1..Vrste.size() makes get
                                // throw into the outer catch.
                                spnPersonalDocType.setSelection(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.IdVrsta - 1);
                                vrstaIsprave = vrstaIspraveOut.Vrste.get(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.IdVrsta - 1);
                            } else if (settings.getBoolean("automaticFillIn", false)) {
                                // When no id was saved, -1 is the default, and the spinner stays
                                // on the placeholder unless some type has that id.
                                int vrstaIspraveId = settings.getInt("personalDocTypeId", -1);

                                for (int i = 0; i < vrstaIspraveOut.Vrste.size(); i++) {
                                    VrstaIsprave vrstaIspr = vrstaIspraveOut.Vrste.get(i);

                                    if (vrstaIspr.Id == vrstaIspraveId) {
                                        vrstaIsprave = vrstaIspr;
                                        spnPersonalDocType.setSelection(i + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "25":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        peBoxTipOut = (PeBoxTipOut) response.get(3);
                        if (peBoxTipOut.Vrste != null) {
                            List<String> peBoxTips = new ArrayList<String>();
                            // As with document types, the placeholder takes position 0 and Vrste
                            // entry i is shown at position i + 1.
                            peBoxTips.add(rsLblChooseType);
                            for (PeBoxTip pebt : peBoxTipOut.Vrste) {
                                peBoxTips.add(pebt.Naziv);
                            }

                            spnPeBoxTypeAdapter.clear();
                            spnPeBoxTypeAdapter.addAll(peBoxTips);
                            spnPeBoxTypeAdapter.notifyDataSetChanged();

                            if (spnPeBoxLoadFromDatabaseInvitation) {
                                spnPeBoxLoadFromDatabaseInvitation = false;

                                // The same rule applies here: IdPeBoxTip must lie in
                                // 1..Vrste.size(), or the lookup throws into the outer catch.
                                spnPeBoxType.setSelection(pozivnicaFromDatabase.PozivnicaIn.IdPeBoxTip - 1);
                                peBoxTip = peBoxTipOut.Vrste.get(pozivnicaFromDatabase.PozivnicaIn.IdPeBoxTip - 1);
                            } else if (settings.getBoolean("automaticFillIn", false) && settings.getString("selectedShipmentMethod", "").equals("peBox")) {
                                int peBoxTipId = settings.getInt("peBoxTypeId", -1);

                                for (int i = 0; i < peBoxTipOut.Vrste.size(); i++) {
                                    PeBoxTip pebt = peBoxTipOut.Vrste.get(i);

                                    if (pebt.Id == peBoxTipId) {
                                        peBoxTip = pebt;
                                        spnPeBoxType.setSelection(i + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "101":
                    progressDialog.dismiss();
                    if (response.get(2).equals("0")) {
                        AdresaIzPakaOut adresaIzPakaOut = (AdresaIzPakaOut) response.get(3);

                        // After a PAK lookup, city and street names and ids are filled together,
                        // so the ids match the text shown. personAddress chooses which of the
                        // three addresses is filled, and any other value fills none.
                        addressViaPak = 0;
                        if (personAddress.equals("sender")) {
                            senderCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtSenderCity.setText(adresaIzPakaOut.Naselje);

                            senderStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtSenderStreet.setText(adresaIzPakaOut.Ulica);
                        } else if (personAddress.equals("receiver")) {
                            receiverCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtReceiverCity.setText(adresaIzPakaOut.Naselje);

                            receiverStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtReceiverStreet.setText(adresaIzPakaOut.Ulica);
                        } else if (personAddress.equals("delivery")) {
                            deliveryCityId = String.valueOf(adresaIzPakaOut.IdNaselje);
                            txtDeliveryCity.setText(adresaIzPakaOut.Naselje);

                            deliveryStreetId = String.valueOf(adresaIzPakaOut.IdUlica);
                            txtDeliveryStreet.setText(adresaIzPakaOut.Ulica);
                        }

                        return;
                    }
                    Rezultat rezultatPak = (Rezultat) response.get(3);

                    adb.setMessage(rezultatPak.PorukaKorisnik)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    break;
            }
        } catch (Exception e) {
        }
    }
}
