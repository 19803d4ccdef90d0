/*
 * Wraps the inflated user_data_layout root and declares no view fields or bindings of its own.
 * inflate builds the root through inflateRoot and hands it to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/user_data_layout.
 */
public class UserDataLayoutBinding extends BaseBinding {

    public UserDataLayoutBinding(View root) {
        super(root);
    }

    public static UserDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UserDataLayoutBinding(inflateRoot(inflater, R.layout.user_data_layout, parent, attachToParent));
    }
}
