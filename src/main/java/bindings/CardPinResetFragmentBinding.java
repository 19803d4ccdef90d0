package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_pin_reset_fragment.
 */
public class CardPinResetFragmentBinding extends BaseBinding {

    public CardPinResetFragmentBinding(View root) {
        super(root);
    }

    public static CardPinResetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardPinResetFragmentBinding(inflateRoot(inflater, R.layout.card_pin_reset_fragment, parent, attachToParent));
    }
}
