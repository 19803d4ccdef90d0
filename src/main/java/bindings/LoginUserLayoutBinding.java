package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/login_user_layout.
 */
public class LoginUserLayoutBinding extends BaseBinding {

    public LoginUserLayoutBinding(View root) {
        super(root);
    }

    public static LoginUserLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoginUserLayoutBinding(inflateRoot(inflater, R.layout.login_user_layout, parent, attachToParent));
    }
}
