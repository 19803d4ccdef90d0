package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_loading_layout.
 */
public class CardLoadingLayoutBinding extends BaseBinding {

    public CardLoadingLayoutBinding(View root) {
        super(root);
    }

    public static CardLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardLoadingLayoutBinding(inflateRoot(inflater, R.layout.card_loading_layout, parent, attachToParent));
    }
}
