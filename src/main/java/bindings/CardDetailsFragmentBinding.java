package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_details_fragment.
 */
public class CardDetailsFragmentBinding extends BaseBinding {

    public CardDetailsFragmentBinding(View root) {
        super(root);
    }

    public static CardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardDetailsFragmentBinding(inflateRoot(inflater, R.layout.card_details_fragment, parent, attachToParent));
    }
}
