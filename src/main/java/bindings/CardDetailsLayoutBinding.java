package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_details_layout.
 */
public class CardDetailsLayoutBinding extends BaseBinding {

    public CardDetailsLayoutBinding(View root) {
        super(root);
    }

    public static CardDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardDetailsLayoutBinding(inflateRoot(inflater, R.layout.card_details_layout, parent, attachToParent));
    }
}
