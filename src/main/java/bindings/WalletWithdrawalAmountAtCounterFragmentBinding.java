/*
 * Fills the counter-withdrawal amount screen: the title, a line with the available amount, and the
 * confirm button. Each text comes from the translation model or a resource string. The amount
 * arrives as a String through setAmount, which, like setTranslateModel, calls invalidateAll.
 * executeBindings then rebuilds the line from both fields. The header and currency-input child
 * bindings are created in the constructor but are not written here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/wallet_withdrawal_amount_at_counter_fragment: the amount to withdraw at the
 * counter, beside the wallet's available amount.
 */
public class WalletWithdrawalAmountAtCounterFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvTitle;
    public final TextView tvAvailableAmount;
    public final CurrencyInputBinding amountLayout;
    public final Button btnConfirm;
    private TranslateModel translateModel;
    /**
     * Shown exactly as given; this binding neither formats nor parses it.
     */
    private String amount;

    public WalletWithdrawalAmountAtCounterFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvTitle = root.findViewById(R.id.tv_title);
        tvAvailableAmount = root.findViewById(R.id.tv_available_amount);
        amountLayout = new CurrencyInputBinding(root.findViewById(R.id.amount_layout));
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    public static WalletWithdrawalAmountAtCounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletWithdrawalAmountAtCounterFragmentBinding(inflateRoot(inflater, R.layout.wallet_withdrawal_amount_at_counter_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translateModel != null;
        tvTitle.setText(t ? translateModel.getWithdrawal_at_counter_title() : string(R.string.withdrawal_at_counter_title));
        // Built as label, colon, amount and a fixed RSD suffix. An amount of "1.500,00" gives
        // "<label>: 1.500,00 RSD". A null amount gives "<label>:  RSD" with two spaces, since the
        // null is replaced by an empty string.
        tvAvailableAmount.setText((t ? translateModel.getAvailable_amount() : string(R.string.available_amount))
                + ": " + (amount == null ? "" : amount) + " RSD");
        btnConfirm.setText(t ? translateModel.getConfirm() : string(R.string.confirm));
    }
}
