/*
 * Shows the wallet's balance label, balance, number and status from a WalletModel. The label falls
 * back to a resource string when no translation model is set. Both setters are called by
 * WalletFragmentBinding during its own executeBindings, and each calls invalidateAll here. With no
 * wallet, the three wallet texts are emptied.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.WalletModel;

/**
 * Binding of layout/wallet_card_layout: the wallet's balance, number and status.
 */
public class WalletCardLayoutBinding extends BaseBinding {
    public final TextView balanceLabel;
    public final TextView balance;
    public final TextView walletNumber;
    public final TextView walletStatus;
    private TranslateModel translate;
    private WalletModel wallet;

    public WalletCardLayoutBinding(View root) {
        super(root);
        balanceLabel = root.findViewById(R.id.balance_label);
        balance = root.findViewById(R.id.balance);
        walletNumber = root.findViewById(R.id.wallet_number);
        walletStatus = root.findViewById(R.id.wallet_status);
    }

    public static WalletCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletCardLayoutBinding(inflateRoot(inflater, R.layout.wallet_card_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setWallet(WalletModel wallet) {
        this.wallet = wallet;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        balanceLabel.setText(translate != null ? translate.getAccount_balance() : string(R.string.account_balance));
        // Grouped with two decimals under the device locale: a balance of 2500 with code RSD shows
        // as 2,500.00 RSD in an English locale. getAvailableBalance must return a floating-point
        // or BigDecimal value, or %f fails.
        balance.setText(wallet == null ? ""
                : String.format(Locale.getDefault(), "%,.2f %s", wallet.getAvailableBalance(), wallet.getCode()));
        walletNumber.setText(wallet == null ? "" : wallet.getWalletNumber());
        walletStatus.setText(wallet == null ? "" : wallet.getStatus());
    }
}
