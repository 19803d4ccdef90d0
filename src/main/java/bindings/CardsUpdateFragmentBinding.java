package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/cards_update_fragment.
 */
public class CardsUpdateFragmentBinding extends BaseBinding {

    public CardsUpdateFragmentBinding(View root) {
        super(root);
    }

    public static CardsUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardsUpdateFragmentBinding(inflateRoot(inflater, R.layout.cards_update_fragment, parent, attachToParent));
    }
}
