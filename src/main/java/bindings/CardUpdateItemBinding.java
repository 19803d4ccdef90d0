package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_update_item.
 */
public class CardUpdateItemBinding extends BaseBinding {

    public CardUpdateItemBinding(View root) {
        super(root);
    }

    public static CardUpdateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardUpdateItemBinding(inflateRoot(inflater, R.layout.card_update_item, parent, attachToParent));
    }
}
