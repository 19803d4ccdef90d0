package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/family_requests_fragment.
 */
public class FamilyRequestsFragmentBinding extends BaseBinding {

    public FamilyRequestsFragmentBinding(View root) {
        super(root);
    }

    public static FamilyRequestsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyRequestsFragmentBinding(inflateRoot(inflater, R.layout.family_requests_fragment, parent, attachToParent));
    }
}
