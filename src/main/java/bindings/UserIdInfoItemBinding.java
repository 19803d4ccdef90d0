/*
 * Wraps the inflated user_id_info_item root and declares no view fields or bindings of its own.
 * inflate builds the root through inflateRoot and hands it to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/user_id_info_item.
 */
public class UserIdInfoItemBinding extends BaseBinding {

    public UserIdInfoItemBinding(View root) {
        super(root);
    }

    public static UserIdInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UserIdInfoItemBinding(inflateRoot(inflater, R.layout.user_id_info_item, parent, attachToParent));
    }
}
