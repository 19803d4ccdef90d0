package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/facilities_fragment.
 */
public class FacilitiesFragmentBinding extends BaseBinding {

    public FacilitiesFragmentBinding(View root) {
        super(root);
    }

    public static FacilitiesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FacilitiesFragmentBinding(inflateRoot(inflater, R.layout.facilities_fragment, parent, attachToParent));
    }
}
