package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/cards_fragment.
 */
public class CardsFragmentBinding extends BaseBinding {

    public CardsFragmentBinding(View root) {
        super(root);
    }

    public static CardsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardsFragmentBinding(inflateRoot(inflater, R.layout.cards_fragment, parent, attachToParent));
    }
}
