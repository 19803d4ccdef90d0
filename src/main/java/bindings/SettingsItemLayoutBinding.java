/*
 * Of the four views, only selectedLanguageText follows data, taken from the selectedLanguage
 * string whenever the bindings run. The container, the description and the choose label are
 * exposed for the holder to fill and to listen on.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/settings_item_layout: the language row, with the selected language.
 */
public class SettingsItemLayoutBinding extends BaseBinding {
    public final View languageContainer;
    public final TextView languageDescription;
    public final TextView chooseLanguage;
    public final TextView selectedLanguageText;
    /**
     * The only value this binding holds; the other views carry none of its state.
     */
    private String selectedLanguage;

    public SettingsItemLayoutBinding(View root) {
        super(root);
        languageContainer = root.findViewById(R.id.language_container);
        languageDescription = root.findViewById(R.id.language_description);
        chooseLanguage = root.findViewById(R.id.choose_language);
        selectedLanguageText = root.findViewById(R.id.selected_language_text);
    }

    public static SettingsItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SettingsItemLayoutBinding(inflateRoot(inflater, R.layout.settings_item_layout, parent, attachToParent));
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The string is shown as given, with no translation or lookup. A null language leaves the
        // text empty.
        selectedLanguageText.setText(selectedLanguage);
    }
}
