package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/login_user_layout: a user's e-mail (the user name of the password login) and
 * password, with the eye that shows the password (the login's toggle).
 */
public class LoginUserLayoutBinding extends BaseBinding {
    public final EditText etEmail;
    public final EditText etUsername;
    public final EditText etPassword;
    public final ImageView ivShowPassword;
    public final ImageView btnToggle;

    public LoginUserLayoutBinding(View root) {
        super(root);
        etEmail = root.findViewById(R.id.et_email);
        etUsername = etEmail;
        etPassword = root.findViewById(R.id.et_password);
        ivShowPassword = root.findViewById(R.id.iv_show_password);
        btnToggle = ivShowPassword;
    }

    public static LoginUserLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoginUserLayoutBinding(inflateRoot(inflater, R.layout.login_user_layout, parent, attachToParent));
    }
}
