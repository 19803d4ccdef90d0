/*
 * Shows a payment slip as editable fields with their labels. Labels and hints are redrawn from the
 * TranslateModel or string resources in executeBindings, while field values are written only in
 * setPaymentSlip, and only when a different non-null slip object arrives. That split lets a parent
 * such as the QR details binding rebind often, passing the same slip each time, without erasing
 * the user's edits; the nested CurrencyInputBinding's amount is filled by that parent, not here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.Address;
import rs.posta.app.domain.wallet.PaymentSlipRequestModel;

/**
 * Binding of layout/payment_slip_details_layout: the fields of a payment slip, filled in from the
 * slip variable when a new slip is set (and then left to the user), labelled from the texts.
 */
public class PaymentSlipDetailsLayoutBinding extends BaseBinding {
    public final ConstraintLayout constraintLayout;
    public final TextView tvSenderName;
    public final EditText etSender;
    public final TextView tvSenderAddress;
    public final EditText etSenderAddress;
    public final TextView tvSenderLocality;
    public final EditText etSenderPlace;
    public final TextView tvSenderCountry;
    public final EditText etSenderCountry;
    /**
     * etPayer repeats the debtor's name, address line and locality as one three-line text.
     */
    public final EditText etPayer;
    public final EditText etRecipient;
    public final EditText etRecipientAddress;
    public final EditText etRecipientPlace;
    public final TextView tvRecipientCountry;
    public final EditText etRecipientCountry;
    public final TextView tvRecipientAccount;
    public final EditText etRecipientAccount;
    public final TextView tvPurposeCode;
    public final EditText etDescription;
    public final TextView tvReferenceLabel;
    public final EditText etModel;
    public final EditText etReference;
    public final CurrencyInputBinding currencyInput;
    private TranslateModel translate;
    private PaymentSlipRequestModel paymentSlip;

    public PaymentSlipDetailsLayoutBinding(View root) {
        super(root);
        // The root itself must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        constraintLayout = (ConstraintLayout) root;
        tvSenderName = root.findViewById(R.id.tv_sender_name);
        etSender = root.findViewById(R.id.et_sender);
        tvSenderAddress = root.findViewById(R.id.tv_sender_address);
        etSenderAddress = root.findViewById(R.id.et_sender_address);
        tvSenderLocality = root.findViewById(R.id.tv_sender_locality);
        etSenderPlace = root.findViewById(R.id.et_sender_place);
        tvSenderCountry = root.findViewById(R.id.tv_sender_country);
        etSenderCountry = root.findViewById(R.id.et_sender_country);
        etPayer = root.findViewById(R.id.et_payer);
        etRecipient = root.findViewById(R.id.et_recipient);
        etRecipientAddress = root.findViewById(R.id.et_recipient_address);
        etRecipientPlace = root.findViewById(R.id.et_recipient_place);
        tvRecipientCountry = root.findViewById(R.id.tv_recipient_country);
        etRecipientCountry = root.findViewById(R.id.et_recipient_country);
        tvRecipientAccount = root.findViewById(R.id.tv_recipient_account);
        etRecipientAccount = root.findViewById(R.id.et_recipient_account);
        tvPurposeCode = root.findViewById(R.id.tv_purpose_code);
        etDescription = root.findViewById(R.id.et_description);
        tvReferenceLabel = root.findViewById(R.id.tv_reference_label);
        etModel = root.findViewById(R.id.et_model);
        etReference = root.findViewById(R.id.et_reference);
        currencyInput = new CurrencyInputBinding(root.findViewById(R.id.currency_input));
    }

    public static PaymentSlipDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSlipDetailsLayoutBinding(inflateRoot(inflater, R.layout.payment_slip_details_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setPaymentSlip(PaymentSlipRequestModel paymentSlip) {
        // Compares by reference: the same object again does nothing, even if its contents changed,
        // while an equal but different object rewrites every field.
        if (paymentSlip == this.paymentSlip) return;
        this.paymentSlip = paymentSlip;
        // A null slip is stored but leaves every field with its current text and skips
        // invalidateAll.
        if (paymentSlip == null) return;
        Address debtor = paymentSlip.getDebtorAddress();
        Address creditor = paymentSlip.getCreditorAddress();
        etSender.setText(paymentSlip.getDebtorName());
        // Both slip addresses must be non-null here, since their getters are called without a
        // check; each address part goes into its own field.
        etSenderAddress.setText(debtor.getAddressLine());
        etSenderPlace.setText(debtor.getLocality());
        etSenderCountry.setText(debtor.getCountry());
        // Each part passes through text, so nulls become empty and spaces are trimmed: name null,
        // address " Street 1 ", locality "City" give "\nStreet 1\nCity".
        etPayer.setText(text(paymentSlip.getDebtorName()) + "\n" + text(debtor.getAddressLine()) + "\n" + text(debtor.getLocality()));
        etRecipient.setText(paymentSlip.getCreditorName());
        etRecipientAddress.setText(creditor.getAddressLine());
        etRecipientPlace.setText(creditor.getLocality());
        etRecipientCountry.setText(creditor.getCountry());
        etRecipientAccount.setText(paymentSlip.getCreditorAccount());
        // The purpose code goes into a TextView, not an EditText, so the user cannot change it on
        // this form.
        tvPurposeCode.setText(paymentSlip.getPurposeCode());
        etDescription.setText(paymentSlip.getPaymentDescription());
        etModel.setText(paymentSlip.getCreditorReferenceModel());
        etReference.setText(paymentSlip.getCreditorReference());
        invalidateAll();
    }

    /**
     * Turns null into an empty string and trims other values, so the joined payer text never shows
     * "null".
     */
    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    @Override
    protected void executeBindings() {
        // t picks the TranslateModel's getter when one is set, else the string resource, for every
        // label and hint below.
        boolean t = translate != null;
        tvSenderName.setText(t ? translate.getPayment_slip_sender_name() : string(R.string.payment_slip_sender_name));
        tvSenderAddress.setText(t ? translate.getPayment_slip_sender_address() : string(R.string.payment_slip_sender_address));
        tvSenderLocality.setText(t ? translate.getPayment_slip_sender_locality() : string(R.string.payment_slip_sender_locality));
        tvSenderCountry.setText(t ? translate.getPayment_slip_sender_country() : string(R.string.payment_slip_sender_country));
        // Payer, recipient, recipient address and place, description, model and reference take
        // hints instead of separate labels; a hint shows only while its field is empty.
        etPayer.setHint(t ? translate.getPayment_slip_sender() : string(R.string.payment_slip_sender));
        etRecipient.setHint(t ? translate.getPayment_slip_the_recipient_name() : string(R.string.payment_slip_the_recipient_name));
        etRecipientAddress.setHint(t ? translate.getPayment_slip_the_recipient_address() : string(R.string.payment_slip_the_recipient_address));
        etRecipientPlace.setHint(t ? translate.getPayment_slip_the_recipient_locality() : string(R.string.payment_slip_the_recipient_locality));
        tvRecipientCountry.setText(t ? translate.getPayment_slip_the_recipient_country() : string(R.string.payment_slip_the_recipient_country));
        tvRecipientAccount.setText(t ? translate.getPayment_slip_recipient_account() : string(R.string.payment_slip_recipient_account));
        etDescription.setHint(t ? translate.getPayment_slip_description() : string(R.string.payment_slip_description));
        tvReferenceLabel.setText(t ? translate.getPayment_slip_ref_number() : string(R.string.payment_slip_ref_number));
        etModel.setHint(t ? translate.getPayment_slip_model() : string(R.string.payment_slip_model));
        // The reference label and the reference field's hint share one text key.
        etReference.setHint(t ? translate.getPayment_slip_ref_number() : string(R.string.payment_slip_ref_number));
    }
}
