/*
 * Everything shown comes from the SubWalletCardItem passed to setCard. executeBindings rereads it
 * on each run, so a new card replaces all three texts at once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.domain.family.SubWalletCardItem;

/**
 * Binding of layout/sub_wallet_card_layout: a sub-wallet's card (number, holder, balance).
 */
public class SubWalletCardLayoutBinding extends BaseBinding {
    public final TextView tvCardNumber;
    public final TextView tvHolder;
    public final TextView tvBalance;
    private SubWalletCardItem card;

    public SubWalletCardLayoutBinding(View root) {
        super(root);
        tvCardNumber = root.findViewById(R.id.tv_card_number);
        tvHolder = root.findViewById(R.id.tv_holder);
        tvBalance = root.findViewById(R.id.tv_balance);
    }

    public static SubWalletCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubWalletCardLayoutBinding(inflateRoot(inflater, R.layout.sub_wallet_card_layout, parent, attachToParent));
    }

    public SubWalletCardItem getCard() {
        return card;
    }

    public void setCard(SubWalletCardItem card) {
        this.card = card;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Without a card the three texts keep what they showed before, which at first are the
        // layout's own values.
        if (card == null) return;
        tvCardNumber.setText(card.getMaskedCardNumber());
        tvHolder.setText(card.getCardHolderName());
        // The amount is shown with grouping and two decimals, then the currency code, in the
        // device's default locale. An amount of 1234.5 with code RSD shows as "1,234.50 RSD" in an
        // English locale and "1.234,50 RSD" in a Serbian one.
        tvBalance.setText(String.format(Locale.getDefault(), "%,.2f %s",
                card.getAvailableBalance().getAmount(), card.getAvailableBalance().getCode()));
    }
}
