/*
 * Fills one card page of the carousel from a Card and a TranslateModel: the balance label, the
 * card's synonym, its number passed through two ExtensionsKt helpers, and its available balance
 * with the currency code. Each setter stores its value and reapplies everything at once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b7.ExtensionsKt;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.cards.Card;
import utils.AmountFormatter;

/**
 * Binding of layout/card_layout: one card of the carousel (its synonym, masked number and
 * balance), with its block button and the layer that shows it active.
 */
public class CardLayoutBinding2 extends BaseBinding {
    public final View ivLayerLock;
    public final ImageView blockCard;
    public final TextView tvSynonym;
    public final TextView tvCardNumber;
    public final TextView tvBalanceLabel;
    public final TextView tvBalance;
    private TranslateModel translate;
    private Card card;

    public CardLayoutBinding2(View root) {
        super(root);
        ivLayerLock = root.findViewById(R.id.iv_layer_lock);
        blockCard = root.findViewById(R.id.block_card);
        tvSynonym = root.findViewById(R.id.tv_synonym);
        tvCardNumber = root.findViewById(R.id.tv_card_number);
        tvBalanceLabel = root.findViewById(R.id.tv_balance_label);
        tvBalance = root.findViewById(R.id.tv_balance);
    }

    public static CardLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardLayoutBinding2(inflateRoot(inflater, R.layout.card_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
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
        tvBalanceLabel.setText(translate != null ? translate.getAccount_balance() : string(R.string.account_balance));
        // A null card blanks all three card texts, so setCard(null) clears whatever an earlier
        // card put there.
        tvSynonym.setText(card == null ? "" : card.getCardSynonym());
        // The inner ExtensionsKt call is applied to the raw number from the card's secret data
        // first, and formatCardNumber is applied to its result.
        tvCardNumber.setText(card == null ? ""
                : ExtensionsKt.formatCardNumber(ExtensionsKt.obfuscate(card.getSecretData().getCardNumber())));
        // The text is the formatted amount, one space, then the currency code: an amount that
        // AmountFormatter renders as F, with code C, shows as "F C".
        tvBalance.setText(card == null ? "" : AmountFormatter.INSTANCE.format(card.getAvailableBalance().getAmount())
                + " " + card.getAvailableBalance().getCode());
    }
}
