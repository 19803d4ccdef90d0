/*
 * Holds a card row's two text views and fills them from the CardListItem given to setCard. setCard
 * stores the card and calls invalidateAll, and executeBindings writes the synonym and the number.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b7.ExtensionsKt;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.domain.cards.CardListItem;

/**
 * Binding of layout/card_update_item: a card to manage, by its synonym and masked number.
 */
public class CardUpdateItemBinding extends BaseBinding {
    public final TextView tvSynonym;
    public final TextView tvCardNumber;
    private CardListItem card;

    public CardUpdateItemBinding(View root) {
        super(root);
        tvSynonym = root.findViewById(R.id.tv_synonym);
        tvCardNumber = root.findViewById(R.id.tv_card_number);
    }

    public static CardUpdateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardUpdateItemBinding(inflateRoot(inflater, R.layout.card_update_item, parent, attachToParent));
    }

    public void setCard(CardListItem card) {
        this.card = card;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A null card blanks both texts instead of failing on the getters.
        tvSynonym.setText(card == null ? "" : card.getSynonym());
        tvCardNumber.setText(card == null ? "" : ExtensionsKt.formatCardNumber(ExtensionsKt.obfuscate(card.getCardNumber())));
    }
}
