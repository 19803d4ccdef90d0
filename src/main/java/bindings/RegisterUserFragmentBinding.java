/*
 * Prepares the registration screen. The title, terms checkbox label, terms link and register
 * button texts come from the translation model or from resource strings. Clicks on the terms link
 * are forwarded to the registration fragment set as listener. The e-mail and password fields live
 * in the nested login-user binding. Each setter stores its value and invalidates, so
 * executeBindings reapplies the texts and the link's listener.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;
import rs.posta.app.features.loginRegister.registration.ui.RegistrationFragment;

/**
 * Binding of layout/register_user_fragment: e-mail and password of a new user, the terms (their
 * link opens the terms page, whose acceptance ticks the box) and the register button.
 */
public class RegisterUserFragmentBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final LoginUserLayoutBinding loginUserLayout;
    public final CheckBox cbTerms;
    public final TextView termsLink;
    public final Button btnRegister;
    /**
     * Optional translations; when null, every text falls back to its resource string.
     */
    private TranslateModel translations;
    private RegistrationFragment listener;
    private User user;

    public RegisterUserFragmentBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        // Wrapping the included layout means its fields are reached through loginUserLayout rather
        // than through this binding.
        loginUserLayout = new LoginUserLayoutBinding(root.findViewById(R.id.login_user_layout));
        cbTerms = root.findViewById(R.id.cb_terms);
        termsLink = root.findViewById(R.id.terms_link);
        btnRegister = root.findViewById(R.id.btn_register);
    }

    public static RegisterUserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RegisterUserFragmentBinding(inflateRoot(inflater, R.layout.register_user_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslations() {
        return translations;
    }

    public void setTranslations(TranslateModel translations) {
        this.translations = translations;
        invalidateAll();
    }

    public RegistrationFragment getListener() {
        return listener;
    }

    public void setListener(RegistrationFragment listener) {
        this.listener = listener;
        invalidateAll();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        TranslateModel t = translations;
        titleText.setText(t != null ? t.getTitlet_register_text() : string(R.string.titlet_register_text));
        cbTerms.setText(t != null ? t.getToc_check_box_label() : string(R.string.toc_check_box_label));
        termsLink.setText(t != null ? t.getToc_label() : string(R.string.toc_label));
        // The button reuses the title text, so the title and the button always read the same.
        btnRegister.setText(t != null ? t.getTitlet_register_text() : string(R.string.titlet_register_text));
        // Only the link is wired here; with no listener, its click handler is cleared on rebind.
        // The lambda calls openTermsScreen on the listener field as it stands at click time.
        termsLink.setOnClickListener(listener == null ? null : v -> listener.openTermsScreen());
    }
}
