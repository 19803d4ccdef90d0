/*
 * Labels the wallet's four action buttons and routes each click to the matching WalletOptions
 * call. Each call gets the handler, the translation model and the clicked view's context. Both
 * setters store their value and call invalidateAll. executeBindings rewrites the four labels and
 * the four listeners each time it runs. WalletFragmentBinding drives this binding by passing its
 * own translation model and handler into these setters.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import wallet.WalletOptions;
import wallet.WalletView;

/**
 * Binding of layout/wallet_actions_layout: the wallet's deposit, withdrawal, send and pay
 * buttons; each offers its options (WalletOptions) to the handler's onOptionSelected.
 */
public class WalletActionsLayoutBinding extends BaseBinding {
    public final Button btnDeposit;
    public final Button btnWithdrawal;
    public final Button btnSendMoney;
    public final Button btnPay;
    private TranslateModel translate;
    /**
     * While null, all four buttons have their click listeners removed.
     */
    private WalletView handler;

    public WalletActionsLayoutBinding(View root) {
        super(root);
        btnDeposit = root.findViewById(R.id.btn_deposit);
        btnWithdrawal = root.findViewById(R.id.btn_withdrawal);
        btnSendMoney = root.findViewById(R.id.btn_send_money);
        btnPay = root.findViewById(R.id.btn_pay);
    }

    public static WalletActionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletActionsLayoutBinding(inflateRoot(inflater, R.layout.wallet_actions_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setHandler(WalletView handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        btnDeposit.setText(translate != null ? translate.getDeposit() : string(R.string.deposit));
        btnWithdrawal.setText(translate != null ? translate.getWithdrawal() : string(R.string.withdrawal));
        btnSendMoney.setText(translate != null ? translate.getSend_money() : string(R.string.send_money));
        btnPay.setText(translate != null ? translate.getPay() : string(R.string.pay));
        // The lambdas read the handler and translate fields at click time, so a translation model
        // set later is used without new listeners. translate may still be null when it is passed
        // to WalletOptions. The context comes from the clicked button.
        btnDeposit.setOnClickListener(handler == null ? null : v -> WalletOptions.INSTANCE.deposit(handler, translate, v.getContext()));
        btnWithdrawal.setOnClickListener(handler == null ? null : v -> WalletOptions.INSTANCE.withdrawal(handler, translate, v.getContext()));
        btnSendMoney.setOnClickListener(handler == null ? null : v -> WalletOptions.INSTANCE.sendMoney(handler, translate, v.getContext()));
        btnPay.setOnClickListener(handler == null ? null : v -> WalletOptions.INSTANCE.pay(handler, translate, v.getContext()));
    }
}
