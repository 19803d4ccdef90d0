/*
 * Binds the placeholder shown in a card's place while the cards load. It has no variables and
 * exposes one view, cardView2, which the constructor looks up once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_loading_layout: the card's place while the cards load.
 */
public class CardLoadingLayoutBinding extends BaseBinding {
    public final View cardView2;

    public CardLoadingLayoutBinding(View root) {
        super(root);
        cardView2 = root.findViewById(R.id.card_view2);
    }

    public static CardLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardLoadingLayoutBinding(inflateRoot(inflater, R.layout.card_loading_layout, parent, attachToParent));
    }
}
