/*
 * Holds the card-details screen: a header, the card's header info, the holder's name and the rows
 * for card number and expiry. executeBindings sets the header title, passes the translation down
 * to the rows binding, which labels its own rows, and shows the full name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.cards.Card;

/**
 * Binding of layout/card_details_fragment: a card's holder, number and expiry.
 */
public class CardDetailsFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final CardHeaderInfoBinding cardInfo;
    public final TextView tvFullName;
    public final CardDetailsLayoutBinding cardRows;
    /**
     * This is passed to cardRows on every rebind, so one setter call here relabels both the header
     * and the number and expiry rows.
     */
    private TranslateModel translateModel;
    private String fullName;
    private Card card;

    public CardDetailsFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardInfo = new CardHeaderInfoBinding(root.findViewById(R.id.card_info));
        tvFullName = root.findViewById(R.id.tv_full_name);
        cardRows = new CardDetailsLayoutBinding(root.findViewById(R.id.card_rows));
    }

    public static CardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardDetailsFragmentBinding(inflateRoot(inflater, R.layout.card_details_fragment, parent, attachToParent));
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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
        mainHeader.setTitle(translateModel != null ? translateModel.getCard_details_title() : string(R.string.card_details_title));
        // This call makes cardRows run its own executeBindings, so its labels follow this
        // binding's translation without a separate setter call from the screen.
        cardRows.setTranslate(translateModel);
        // A null name clears the text view.
        tvFullName.setText(fullName);
    }
}
