/*
 * Binds the password login screen: a header binding, a title label, a nested user name and
 * password binding, the login button and the forgotten-password link. A listener, a translation
 * model and a user name are set through setters that call invalidateAll. executeBindings sets the
 * button and link texts from the model or from string resources, copies the user name into the
 * nested name field, and wires the button to submitLogin and the link to openResetPassword.
 * Neither click passes the typed values; they stay in the nested binding's fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import si.LoginView;

/**
 * Binding of layout/login_fragment: the password login (user name, password, the login button and
 * the forgotten-password link).
 */
public class LoginFragmentBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleLabel;
    public final LoginUserLayoutBinding loginLayout;
    public final Button loginButton;
    public final TextView forgotPassword;
    private LoginView listener;
    private TranslateModel translate;
    private String username;

    public LoginFragmentBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleLabel = root.findViewById(R.id.title_label);
        loginLayout = new LoginUserLayoutBinding(root.findViewById(R.id.login_layout));
        loginButton = root.findViewById(R.id.login_button);
        forgotPassword = root.findViewById(R.id.forgot_password);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoginFragmentBinding(inflateRoot(inflater, R.layout.login_fragment, parent, attachToParent));
    }

    public LoginView getListener() {
        return listener;
    }

    public void setListener(LoginView listener) {
        this.listener = listener;
        invalidateAll();
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        loginButton.setText(translate != null ? translate.getLogin() : string(R.string.login));
        forgotPassword.setText(translate != null ? translate.getForgot_password_label() : string(R.string.forgot_password_label));
        // Writes the user name only when it differs from what the field holds, so a rebind does
        // not reset text the user is editing. For example, username "user1" with the field already
        // "user1" leaves the field alone, and a null username never clears it.
        if (username != null && !username.contentEquals(loginLayout.etUsername.getText())) {
            loginLayout.etUsername.setText(username);
        }
        // With no listener both clicks are cleared. The lambdas read the listener field at click
        // time, not at bind time.
        loginButton.setOnClickListener(listener == null ? null : v -> listener.submitLogin());
        forgotPassword.setOnClickListener(listener == null ? null : v -> listener.openResetPassword());
    }
}
