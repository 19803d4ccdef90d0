/*
 * Each setter stores its value and calls invalidateAll. executeBindings reads the stored fields
 * afresh each time it runs, so the setters can be called in any order. While the TranslateModel is
 * null, every text comes from the app's string resources. The recipient comes from the nested
 * switch input and the amount from the nested currency input. Both are wired to the button, which
 * is the only point where input leaves this screen.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.wallet.ui.SendMoneyEmailMsisdnFragment;

/**
 * Binding of layout/send_money_msisdn_email_fragment: a transfer to another wallet (recipient,
 * amount, the available amount), sent by the view's presenter.
 */
public class SendMoneyEmailMsisdnBindingImpl extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final SwitchMsisdnEmailInputLayoutBinding switchLayout;
    public final TextView tvAvailableAmount;
    public final CurrencyInputBinding amountLayout;
    public final Button btnSend;
    private TranslateModel translate;
    private SendMoneyEmailMsisdnFragment view;
    private String amountText;

    public SendMoneyEmailMsisdnBindingImpl(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        switchLayout = new SwitchMsisdnEmailInputLayoutBinding(root.findViewById(R.id.switch_layout));
        tvAvailableAmount = root.findViewById(R.id.tv_available_amount);
        amountLayout = new CurrencyInputBinding(root.findViewById(R.id.amount_layout));
        btnSend = root.findViewById(R.id.btn_send);
    }

    public static SendMoneyEmailMsisdnBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SendMoneyEmailMsisdnBindingImpl(inflateRoot(inflater, R.layout.send_money_msisdn_email_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public SendMoneyEmailMsisdnFragment getView() {
        return view;
    }

    public void setView(SendMoneyEmailMsisdnFragment view) {
        this.view = view;
        invalidateAll();
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        mainHeader.setTitle(t ? translate.getSend_money_to_wallet_header_title() : string(R.string.send_money_to_wallet_header_title));
        tvDescription.setText(t ? translate.getSend_money_to_wallet_description() : string(R.string.send_money_to_wallet_description));
        // The line is the label, a colon, the amount and a fixed RSD suffix. With amountText
        // "1.500,00" it reads label + ": 1.500,00 RSD". With null it reads label + ":  RSD", with
        // two spaces and no number. The amount is shown as given, so any formatting must be done
        // before setAmountText.
        tvAvailableAmount.setText((t ? translate.getAvailable_amount() : string(R.string.available_amount))
                + ": " + (amountText == null ? "" : amountText) + " RSD");
        btnSend.setText(t ? translate.getSend_money() : string(R.string.send_money));
        // While no fragment is set, the button gets no listener. The recipient and amount are read
        // from the two EditTexts when the button is clicked, not when binding. So the presenter's
        // sendMoney gets whatever the user has typed by then, as raw strings.
        btnSend.setOnClickListener(view == null ? null : v -> view.getPresenter().sendMoney(
                switchLayout.etRecipient.getText().toString(), amountLayout.etAmount.getText().toString()));
    }
}
