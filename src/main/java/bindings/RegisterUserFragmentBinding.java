package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/register_user_fragment.
 */
public class RegisterUserFragmentBinding extends BaseBinding {

    public RegisterUserFragmentBinding(View root) {
        super(root);
    }

    public static RegisterUserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RegisterUserFragmentBinding(inflateRoot(inflater, R.layout.register_user_fragment, parent, attachToParent));
    }
}
