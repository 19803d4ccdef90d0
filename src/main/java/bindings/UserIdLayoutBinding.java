/*
 * Wraps the inflated user_id_layout root and declares no view fields or bindings of its own.
 * inflate builds the root through inflateRoot and hands it to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/user_id_layout.
 */
public class UserIdLayoutBinding extends BaseBinding {

    public UserIdLayoutBinding(View root) {
        super(root);
    }

    public static UserIdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UserIdLayoutBinding(inflateRoot(inflater, R.layout.user_id_layout, parent, attachToParent));
    }
}
