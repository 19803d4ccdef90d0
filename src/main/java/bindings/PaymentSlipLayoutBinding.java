/*
 * Renders a read-only payment slip: each TextView shows its label and, beneath it, a value from
 * the user (payer) or the instruction (all other fields). executeBindings recomputes everything
 * from four variables on each pass, and the private field helper both writes a view's text and
 * decides whether a tap on it reports the value to the ContactPermissionListener.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.ContactPermissionListener;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;
import rs.posta.app.domain.wallet.Address;
import rs.posta.app.domain.wallet.Instruction;

/**
 * Binding of layout/payment_slip_layout: a filled-in payment slip, the user as payer and the
 * instruction's creditor; a tapped field hands its value to the callbacks.
 */
public class PaymentSlipLayoutBinding extends BaseBinding {
    /**
     * paymentSlipContainer is the root view itself, not a child found by id.
     */
    public final View paymentSlipContainer;
    public final TextView tvPayer;
    public final TextView tvPurpose;
    public final TextView tvRecipient;
    public final TextView tvPurposeCode;
    public final TextView tvAccount;
    public final TextView tvModel;
    public final TextView tvReference;
    private ContactPermissionListener callbacks;
    private TranslateModel translate;
    private User user;
    private Instruction instruction;

    public PaymentSlipLayoutBinding(View root) {
        super(root);
        paymentSlipContainer = root;
        tvPayer = root.findViewById(R.id.tv_payer);
        tvPurpose = root.findViewById(R.id.tv_purpose);
        tvRecipient = root.findViewById(R.id.tv_recipient);
        tvPurposeCode = root.findViewById(R.id.tv_purpose_code);
        tvAccount = root.findViewById(R.id.tv_account);
        tvModel = root.findViewById(R.id.tv_model);
        tvReference = root.findViewById(R.id.tv_reference);
    }

    public static PaymentSlipLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSlipLayoutBinding(inflateRoot(inflater, R.layout.payment_slip_layout, parent, attachToParent));
    }

    public void setCallbacks(ContactPermissionListener callbacks) {
        this.callbacks = callbacks;
        invalidateAll();
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setUser(User user) {
        this.user = user;
        invalidateAll();
    }

    public void setInstruction(Instruction instruction) {
        this.instruction = instruction;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        // Without a user the payer field shows only its label; with one, name, street, and postal
        // code with place fill three lines.
        field(tvPayer, t ? translate.getPayment_slip_sender() : string(R.string.payment_slip_sender), user == null ? null
                : user.getFirstName() + " " + user.getLastName() + "\n" + user.getAddressStreet() + "\n"
                + user.getPostalCode() + " " + user.getAddressPlace());
        boolean i = instruction != null;
        // creditor is read only when an instruction is set, and the recipient text then needs it
        // non-null.
        Address creditor = i ? instruction.getCreditorAddress() : null;
        field(tvPurpose, t ? translate.getPayment_slip_description() : string(R.string.payment_slip_description),
                i ? instruction.getPaymentDescription() : null);
        field(tvRecipient, t ? translate.getPayment_slip_recipient() : string(R.string.payment_slip_recipient), i
                ? instruction.getCreditorName() + "\n" + creditor.getAddressLine() + "\n" + creditor.getLocality() : null);
        // The purpose code's label uses the payment_code text.
        field(tvPurposeCode, t ? translate.getPayment_code() : string(R.string.payment_code), i ? instruction.getPurposeCode() : null);
        field(tvAccount, t ? translate.getPayment_slip_recipient_account() : string(R.string.payment_slip_recipient_account),
                i ? instruction.getCreditorAccount() : null);
        field(tvModel, t ? translate.getPayment_slip_model() : string(R.string.payment_slip_model),
                i ? instruction.getCreditorReferenceModel() : null);
        field(tvReference, t ? translate.getPayment_slip_ref_number() : string(R.string.payment_slip_ref_number),
                i ? instruction.getCreditorReference() : null);
    }

    /**
     * Label and value are stacked on two lines, e.g. label "Model" with value "97" gives
     * "Model\n97"; a null value shows the label alone. A field is clickable only when both
     * callbacks and value are present, and a tap passes the tapped view and that value to
     * bindSlipField; otherwise any earlier click listener is removed.
     */
    private void field(TextView view, String label, String value) {
        view.setText(value == null ? label : label + "\n" + value);
        view.setOnClickListener(callbacks == null || value == null ? null : v -> callbacks.bindSlipField(v, value));
    }
}
