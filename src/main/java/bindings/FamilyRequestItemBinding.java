package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/family_request_item.
 */
public class FamilyRequestItemBinding extends BaseBinding {

    public FamilyRequestItemBinding(View root) {
        super(root);
    }

    public static FamilyRequestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyRequestItemBinding(inflateRoot(inflater, R.layout.family_request_item, parent, attachToParent));
    }
}
