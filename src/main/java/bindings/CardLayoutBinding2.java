package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_layout.
 */
public class CardLayoutBinding2 extends BaseBinding {

    public CardLayoutBinding2(View root) {
        super(root);
    }

    public static CardLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardLayoutBinding2(inflateRoot(inflater, R.layout.card_layout, parent, attachToParent));
    }
}
