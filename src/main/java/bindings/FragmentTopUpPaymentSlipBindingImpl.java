/*
 * Binds the wallet top-up slip screen and forwards three values into a nested payment slip
 * binding: the translation model, the user and the instruction. Each setter stores its value and
 * calls invalidateAll. executeBindings then sets the header title and description from the model,
 * or from string resources when it is null, and pushes all three values to the slip on every pass.
 * The slip receives each value as it is, null included.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;
import rs.posta.app.domain.wallet.Instruction;

/**
 * Binding of layout/top_up_payment_slip_fragment: the slip that tops the wallet up, with the user
 * as payer and the backend's instruction (whom to pay, with which reference).
 */
public class FragmentTopUpPaymentSlipBindingImpl extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final PaymentSlipLayoutBinding paymentSlipLayout;
    private TranslateModel model;
    private User user;
    private Instruction instruction;

    public FragmentTopUpPaymentSlipBindingImpl(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        paymentSlipLayout = new PaymentSlipLayoutBinding(root.findViewById(R.id.payment_slip_layout));
    }

    public static FragmentTopUpPaymentSlipBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpPaymentSlipBindingImpl(inflateRoot(inflater, R.layout.top_up_payment_slip_fragment, parent, attachToParent));
    }

    public TranslateModel getModel() {
        return model;
    }

    public void setModel(TranslateModel model) {
        this.model = model;
        invalidateAll();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        invalidateAll();
    }

    public Instruction getInstruction() {
        return instruction;
    }

    public void setInstruction(Instruction instruction) {
        this.instruction = instruction;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // t records whether a model is set, so both texts choose between the model and the
        // resource fallback in the same way; for example, with no model yet the header shows
        // R.string.top_up_payment_slip_header_title.
        boolean t = model != null;
        mainHeader.setTitle(t ? model.getTop_up_payment_slip_header_title() : string(R.string.top_up_payment_slip_header_title));
        tvDescription.setText(t ? model.getTop_up_payment_slip_description() : string(R.string.top_up_payment_slip_description));
        // These calls are not guarded, so a value set to null here is also passed as null to the
        // slip on the next pass.
        paymentSlipLayout.setTranslate(model);
        paymentSlipLayout.setUser(user);
        paymentSlipLayout.setInstruction(instruction);
    }
}
