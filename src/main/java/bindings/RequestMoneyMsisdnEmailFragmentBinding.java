/*
 * Sets up the request-money screen around the presenter given by setModel. The presenter both
 * supplies the translation model for the texts and receives the request. The recipient comes from
 * the nested switch input, the amount from the currency input and the message from contactInput.
 * The click passes all three to the presenter as raw strings. setModel invalidates, so
 * executeBindings reapplies the texts and the click listener.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import tj.RequestMoneyEmailMsisdnPresenter;

/**
 * Binding of layout/request_money_msisdn_email_fragment: a request for money (recipient, amount
 * and message), whose model (the screen's presenter) gives the texts and sends the request.
 */
public class RequestMoneyMsisdnEmailFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final SwitchMsisdnEmailInputLayoutBinding switchLayout;
    public final CurrencyInputBinding amountLayout;
    public final EditText contactInput;
    public final Button btnRequest;
    private RequestMoneyEmailMsisdnPresenter model;

    public RequestMoneyMsisdnEmailFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        switchLayout = new SwitchMsisdnEmailInputLayoutBinding(root.findViewById(R.id.switch_layout));
        amountLayout = new CurrencyInputBinding(root.findViewById(R.id.amount_layout));
        contactInput = root.findViewById(R.id.contact_input);
        btnRequest = root.findViewById(R.id.btn_request);
    }

    public static RequestMoneyMsisdnEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestMoneyMsisdnEmailFragmentBinding(inflateRoot(inflater, R.layout.request_money_msisdn_email_fragment, parent, attachToParent));
    }

    public RequestMoneyEmailMsisdnPresenter getModel() {
        return model;
    }

    public void setModel(RequestMoneyEmailMsisdnPresenter model) {
        this.model = model;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Translations are fetched from the presenter each time bindings run. A missing presenter
        // and a null translation model therefore both fall back to resource strings.
        TranslateModel t = model != null ? model.getTranslateModel() : null;
        mainHeader.setTitle(t != null ? t.getRequest_money_header_title() : string(R.string.request_money_header_title));
        tvDescription.setText(t != null ? t.getRequest_money_description_title() : string(R.string.request_money_description_title));
        contactInput.setHint(t != null ? t.getMessage_title() : string(R.string.message_title));
        btnRequest.setText(t != null ? t.getRequest_money() : string(R.string.request_money));
        // The three inputs are read when the button is pressed and passed in the order recipient,
        // amount, message. This binding does no trimming or validation, so empty strings are
        // passed exactly as entered. With no presenter, the listener is cleared.
        btnRequest.setOnClickListener(model == null ? null : v -> model.requestMoney(switchLayout.input.getText().toString(),
                amountLayout.etAmount.getText().toString(), contactInput.getText().toString()));
    }
}
