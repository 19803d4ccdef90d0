/*
 * Fills the wallet top-up screen for one card: the header title, a balance line and the button
 * label. Each text comes from the translation model when one is set and from the app's string
 * resources otherwise. Both setters store their value and call invalidateAll. executeBindings then
 * writes the views from whatever the two fields hold when it runs. The card-info and amount-input
 * child bindings are built in the constructor but are not written by executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.cards.Card;
import utils.AmountFormatter;

/**
 * Binding of layout/top_up_from_wallet_fragment: a card topped up from the wallet by an amount.
 */
public class TopUpFromWalletFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final CardHeaderInfoBinding cardInfo;
    public final TextView tvCardBalance;
    public final CurrencyInputBinding amountInput;
    public final Button btnTopUp;
    private TranslateModel translateModel;
    private Card card;

    public TopUpFromWalletFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardInfo = new CardHeaderInfoBinding(root.findViewById(R.id.card_info));
        tvCardBalance = root.findViewById(R.id.tv_card_balance);
        amountInput = new CurrencyInputBinding(root.findViewById(R.id.amount_input));
        btnTopUp = root.findViewById(R.id.btn_top_up);
    }

    public static TopUpFromWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TopUpFromWalletFragmentBinding(inflateRoot(inflater, R.layout.top_up_from_wallet_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // One null check picks the text source for all three labels at once, so they all come
        // either from the model or from the resources.
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getCard_top_up_from_wallet_title() : string(R.string.card_top_up_from_wallet_title));
        // With no card the balance line is empty. Otherwise it reads label, colon, the amount as
        // formatted by AmountFormatter, a space and the currency code, as in "<label>: <amount>
        // RSD". The card must carry an available balance, because both the amount and the code are
        // read from it.
        tvCardBalance.setText(card == null ? "" : (t ? translateModel.getAccount_balance() : string(R.string.account_balance)) + ": "
                + AmountFormatter.INSTANCE.format(card.getAvailableBalance().getAmount()) + " " + card.getAvailableBalance().getCode());
        btnTopUp.setText(t ? translateModel.getTop_up() : string(R.string.top_up));
    }
}
