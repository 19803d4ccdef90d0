/*
 * Gives the confirm_user_data_fragment layout a binding with only its root. No views are looked up
 * and no data is bound.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/confirm_user_data_fragment.
 */
public class ConfirmUserDataFragmentBinding extends BaseBinding {

    public ConfirmUserDataFragmentBinding(View root) {
        super(root);
    }

    public static ConfirmUserDataFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConfirmUserDataFragmentBinding(inflateRoot(inflater, R.layout.confirm_user_data_fragment, parent, attachToParent));
    }
}
