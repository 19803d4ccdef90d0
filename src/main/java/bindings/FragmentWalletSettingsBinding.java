/*
 * Binds the wallet settings screen: a header binding, the full name, e-mail and phone texts, and
 * three icon rows for terms, PIN change and logout. The user, the full name and the translation
 * model are set separately, and each setter calls invalidateAll. executeBindings writes the name
 * as given, the user's e-mail and phone (empty strings while no user is set), and the PIN change
 * row's title and icon. The header and the terms and logout rows are left for the caller.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;

/**
 * Binding of layout/fragment_wallet_settings: the wallet user's name, e-mail and phone number, and
 * the rows of the terms, the PIN change and the logout.
 */
public class FragmentWalletSettingsBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView fullNameText;
    public final TextView userEmail;
    public final TextView userPhone;
    public final SettingsItemIconLayoutBinding terms;
    public final SettingsItemIconLayoutBinding changePin;
    public final SettingsItemIconLayoutBinding logout;
    private User user;
    private String fullName;
    private TranslateModel translateModel;

    public FragmentWalletSettingsBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        fullNameText = root.findViewById(R.id.full_name);
        userEmail = root.findViewById(R.id.user_email);
        userPhone = root.findViewById(R.id.user_phone);
        terms = new SettingsItemIconLayoutBinding(root.findViewById(R.id.terms));
        changePin = new SettingsItemIconLayoutBinding(root.findViewById(R.id.change_pin));
        logout = new SettingsItemIconLayoutBinding(root.findViewById(R.id.logout));
    }

    public static FragmentWalletSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWalletSettingsBinding(inflateRoot(inflater, R.layout.fragment_wallet_settings, parent, attachToParent));
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        invalidateAll();
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        invalidateAll();
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The full name comes from its own variable, not from the user, so setting the user alone
        // does not change this text.
        fullNameText.setText(fullName);
        userEmail.setText(user == null ? "" : user.getEmail());
        userPhone.setText(user == null ? "" : user.getPhoneNumber());
        // Falls back to R.string.settings_change_pin_action when no translation model is set.
        changePin.settingItemTitle.setText(translateModel != null
                ? translateModel.getSettings_change_pin_action() : string(R.string.settings_change_pin_action));
        // The icon is fixed, so it is set again on each pass whatever the data.
        changePin.settingItemIcon.setImageResource(R.drawable.ic_change_pin);
    }
}
