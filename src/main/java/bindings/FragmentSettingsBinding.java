/*
 * Holds the settings screen's views: the title text, one language row, four icon rows and the
 * version text, each row wrapped in its own child binding built from the view found by id. Only
 * the title is bound from data: executeBindings takes it from the translation model when one is
 * set, and otherwise from the bundled string resource. The rows and the version text are exposed
 * for the caller to fill and wire.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/fragment_settings: the settings' title, rows and version.
 */
public class FragmentSettingsBinding extends BaseBinding {
    public final TextView settingsTitle;
    public final SettingsItemLayoutBinding language;
    public final SettingsItemIconLayoutBinding aboutUs;
    public final SettingsItemIconLayoutBinding contact;
    public final SettingsItemIconLayoutBinding wallet;
    public final SettingsItemIconLayoutBinding deleteAccount;
    public final TextView versionText;
    private TranslateModel translateModel;

    public FragmentSettingsBinding(View root) {
        super(root);
        settingsTitle = root.findViewById(R.id.settings_title);
        language = new SettingsItemLayoutBinding(root.findViewById(R.id.language));
        aboutUs = new SettingsItemIconLayoutBinding(root.findViewById(R.id.about_us));
        contact = new SettingsItemIconLayoutBinding(root.findViewById(R.id.contact));
        wallet = new SettingsItemIconLayoutBinding(root.findViewById(R.id.wallet));
        deleteAccount = new SettingsItemIconLayoutBinding(root.findViewById(R.id.delete_account));
        versionText = root.findViewById(R.id.version_text);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSettingsBinding(inflateRoot(inflater, R.layout.fragment_settings, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        // The model is stored before invalidateAll is called, so executeBindings reads the new
        // value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A null model falls back to R.string.settings_header_title, so the title is never left
        // unset by a missing model.
        settingsTitle.setText(translateModel != null
                ? translateModel.getSettings_header_title() : string(R.string.settings_header_title));
    }
}
