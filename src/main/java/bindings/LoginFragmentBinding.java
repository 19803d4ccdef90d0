package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/login_fragment.
 */
public class LoginFragmentBinding extends BaseBinding {

    public LoginFragmentBinding(View root) {
        super(root);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoginFragmentBinding(inflateRoot(inflater, R.layout.login_fragment, parent, attachToParent));
    }
}
