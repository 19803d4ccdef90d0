/*
 * Shows the add-card label, taken from a TranslateModel or, while none is set, from the add_card
 * string resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/card_add_layout: the carousel's last page, which adds a card.
 */
public class CardAddLayoutBinding extends BaseBinding {
    public final TextView tvAddCard;
    private TranslateModel translate;

    public CardAddLayoutBinding(View root) {
        super(root);
        tvAddCard = root.findViewById(R.id.tv_add_card);
    }

    public static CardAddLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardAddLayoutBinding(inflateRoot(inflater, R.layout.card_add_layout, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // setTranslate(null) shows the resource text, so clearing the translation falls back
        // rather than blanking the label.
        tvAddCard.setText(translate != null ? translate.getAdd_card() : string(R.string.add_card));
    }
}
