package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_add_layout.
 */
public class CardAddLayoutBinding extends BaseBinding {

    public CardAddLayoutBinding(View root) {
        super(root);
    }

    public static CardAddLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardAddLayoutBinding(inflateRoot(inflater, R.layout.card_add_layout, parent, attachToParent));
    }
}
