/*
 * Binds the prepaid phone top-up screen: header, description, a phone or e-mail input binding, the
 * available amount text, a currency input binding and the top-up button. Three inputs drive it:
 * the translation model, the handling fragment and the available amount, each stored by a setter
 * that then calls invalidateAll. executeBindings fills every label from the model or its string
 * resource. It also wires the button so that a click reads the phone and amount fields at that
 * moment and passes both strings to the handler's presenter topUp.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.wallet.ui.TopUpPrepaidFragment;

/**
 * Binding of layout/top_up_prepaid_fragment: a prepaid phone's top-up (phone, amount, the
 * available amount), made by the handler's presenter.
 */
public class FragmentTopUpPrepaidBindingImpl extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final SwitchMsisdnEmailInputLayoutBinding switchLayout;
    public final TextView tvAvailableAmount;
    public final CurrencyInputBinding amountLayout;
    public final Button btnTopUp;
    private TranslateModel model;
    private TopUpPrepaidFragment handler;
    private String availableAmount;

    public FragmentTopUpPrepaidBindingImpl(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        switchLayout = new SwitchMsisdnEmailInputLayoutBinding(root.findViewById(R.id.switch_layout));
        tvAvailableAmount = root.findViewById(R.id.tv_available_amount);
        amountLayout = new CurrencyInputBinding(root.findViewById(R.id.amount_layout));
        btnTopUp = root.findViewById(R.id.btn_top_up);
    }

    public static FragmentTopUpPrepaidBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpPrepaidBindingImpl(inflateRoot(inflater, R.layout.top_up_prepaid_fragment, parent, attachToParent));
    }

    public TranslateModel getModel() {
        return model;
    }

    public void setModel(TranslateModel model) {
        this.model = model;
        invalidateAll();
    }

    public TopUpPrepaidFragment getHandler() {
        return handler;
    }

    public void setHandler(TopUpPrepaidFragment handler) {
        this.handler = handler;
        invalidateAll();
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = model != null;
        mainHeader.setTitle(t ? model.getTop_up_prepaid_title() : string(R.string.top_up_prepaid));
        tvDescription.setText(t ? model.getTop_up_prepaid_sub_title() : string(R.string.top_up_prepaid_sub_title));
        switchLayout.phone.setHint(t ? model.getPhone_number() : string(R.string.phone_number));
        // Builds the label, a colon, the amount and a fixed RSD suffix, and a null amount prints
        // as empty; for example, availableAmount "1500" gives "<label>: 1500 RSD", while null
        // gives "<label>:  RSD" with two spaces.
        tvAvailableAmount.setText((t ? model.getAvailable_amount() : string(R.string.available_amount))
                + ": " + (availableAmount == null ? "" : availableAmount) + " RSD");
        btnTopUp.setText(t ? model.getTop_up_prepaid_button() : string(R.string.top_up_prepaid_button));
        // With no handler the click listener is cleared. The lambda reads both fields at click
        // time rather than at bind time, so the values sent are what the user typed, passed as raw
        // text with no trimming or checks here.
        btnTopUp.setOnClickListener(handler == null ? null : v -> handler.getPresenter().topUp(
                switchLayout.phone.getText().toString(), amountLayout.etAmount.getText().toString()));
    }
}
