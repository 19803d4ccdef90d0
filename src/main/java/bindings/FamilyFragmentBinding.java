package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/family_fragment.
 */
public class FamilyFragmentBinding extends BaseBinding {

    public FamilyFragmentBinding(View root) {
        super(root);
    }

    public static FamilyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyFragmentBinding(inflateRoot(inflater, R.layout.family_fragment, parent, attachToParent));
    }
}
