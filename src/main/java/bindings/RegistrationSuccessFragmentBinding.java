/*
 * Shows the registration confirmation. The header, title, message and continue button are found
 * once in the constructor. executeBindings fills the three texts from the translation model or,
 * when there is none, from resource strings. setTranslations stores the model and invalidates to
 * trigger that refill; no click listener is set here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/registration_success_fragment: the registration's confirmation.
 */
public class RegistrationSuccessFragmentBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final Button btnContinue;
    private TranslateModel translations;

    public RegistrationSuccessFragmentBinding(View root) {
        super(root);
        // The header is a nested binding of the included header layout, and executeBindings never
        // touches it.
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        messageText = root.findViewById(R.id.message_text);
        btnContinue = root.findViewById(R.id.btn_continue);
    }

    public static RegistrationSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RegistrationSuccessFragmentBinding(inflateRoot(inflater, R.layout.registration_success_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslations() {
        return translations;
    }

    public void setTranslations(TranslateModel translations) {
        this.translations = translations;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // One local read of the field makes all three texts come from the same source: either all
        // translations or all resource strings.
        TranslateModel t = translations;
        titleText.setText(t != null ? t.getRegistration_success_title() : string(R.string.registration_success_title));
        messageText.setText(t != null ? t.getRegistration_success_subtitle() : string(R.string.registration_success_subtitle));
        btnContinue.setText(t != null ? t.getBtn_continue() : string(R.string.btn_continue));
    }
}
