package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/add_physcial_card_fragment.
 */
public class AddPhysicalCardFragmentBinding extends BaseBinding {

    public AddPhysicalCardFragmentBinding(View root) {
        super(root);
    }

    public static AddPhysicalCardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddPhysicalCardFragmentBinding(inflateRoot(inflater, R.layout.add_physcial_card_fragment, parent, attachToParent));
    }
}
