/*
 * Wraps the inflated user_item_layout root and declares no view fields or bindings of its own.
 * inflate builds the root through inflateRoot and hands it to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/user_item_layout.
 */
public class UserItemLayoutBinding extends BaseBinding {

    public UserItemLayoutBinding(View root) {
        super(root);
    }

    public static UserItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UserItemLayoutBinding(inflateRoot(inflater, R.layout.user_item_layout, parent, attachToParent));
    }
}
