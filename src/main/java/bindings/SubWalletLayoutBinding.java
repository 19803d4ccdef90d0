/*
 * The TranslateModel and the FamilySubWalletItem are set separately, and each setter calls
 * invalidateAll. executeBindings needs the sub-wallet for every view. It uses the translation only
 * for the blocked label, falling back on a string resource while the model is null. The label is
 * shown or hidden from the sub-wallet's blocked flag on each run.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.family.FamilySubWalletItem;

/**
 * Binding of layout/sub_wallet_layout: a sub-wallet's page (alias, balance, number, blocked or not).
 */
public class SubWalletLayoutBinding extends BaseBinding {
    public final TextView tvAlias;
    public final TextView tvBalance;
    public final TextView tvWalletNumber;
    public final TextView tvBlocked;
    private TranslateModel translateModel;
    private FamilySubWalletItem subWallet;

    public SubWalletLayoutBinding(View root) {
        super(root);
        tvAlias = root.findViewById(R.id.tv_alias);
        tvBalance = root.findViewById(R.id.tv_balance);
        tvWalletNumber = root.findViewById(R.id.tv_wallet_number);
        tvBlocked = root.findViewById(R.id.tv_blocked);
    }

    public static SubWalletLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubWalletLayoutBinding(inflateRoot(inflater, R.layout.sub_wallet_layout, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public FamilySubWalletItem getSubWallet() {
        return subWallet;
    }

    public void setSubWallet(FamilySubWalletItem subWallet) {
        this.subWallet = subWallet;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A null sub-wallet stops the run before any view changes, including the blocked label's
        // text and visibility.
        if (subWallet == null) return;
        tvAlias.setText(subWallet.getViewUsername());
        // Same format as the card binding: grouping, two decimals and the code, in the device's
        // default locale. So 1234.5 RSD shows as "1,234.50 RSD" in English.
        tvBalance.setText(String.format(Locale.getDefault(), "%,.2f %s",
                subWallet.getAvailableBalance().getAmount(), subWallet.getAvailableBalance().getCode()));
        tvWalletNumber.setText(subWallet.getWalletNumber());
        // Only the value 1 counts as blocked. 0 or any other number hides the label and frees its
        // space.
        tvBlocked.setVisibility(subWallet.getFwrBlocked() == 1 ? View.VISIBLE : View.GONE);
        tvBlocked.setText(translateModel != null ? translateModel.getWallet_blocked() : string(R.string.wallet_blocked));
    }
}
