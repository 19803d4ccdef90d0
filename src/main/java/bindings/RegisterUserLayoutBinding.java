/*
 * Wraps the register-user layout's root view without looking up any child views, so it offers only
 * what the base binding provides; inflate creates it from the layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/register_user_layout.
 */
public class RegisterUserLayoutBinding extends BaseBinding {

    public RegisterUserLayoutBinding(View root) {
        super(root);
    }

    public static RegisterUserLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RegisterUserLayoutBinding(inflateRoot(inflater, R.layout.register_user_layout, parent, attachToParent));
    }
}
