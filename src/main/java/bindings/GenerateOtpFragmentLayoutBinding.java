/*
 * Binds the screen where a new user enters a phone number and asks for a code: a header binding,
 * title and description texts, the phone field and the submit button. A listener and a translation
 * model are set through setters that call invalidateAll. executeBindings sets the three texts from
 * the model or from string resources, and makes the button call the listener's requestOtp.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import ui.GenerateOtpView;

/**
 * Binding of layout/generate_otp_fragment_layout: the phone number of a new user, and the button
 * that asks for its code.
 */
public class GenerateOtpFragmentLayoutBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final EditText etPhoneNumber;
    public final Button btnSubmit;
    private GenerateOtpView listener;
    private TranslateModel translate;

    public GenerateOtpFragmentLayoutBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        etPhoneNumber = root.findViewById(R.id.et_phone_number);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static GenerateOtpFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GenerateOtpFragmentLayoutBinding(inflateRoot(inflater, R.layout.generate_otp_fragment_layout, parent, attachToParent));
    }

    public GenerateOtpView getListener() {
        return listener;
    }

    public void setListener(GenerateOtpView listener) {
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

    @Override
    protected void executeBindings() {
        // Reads the field once into a local, so every text below uses the same model in this pass.
        TranslateModel t = translate;
        titleText.setText(t != null ? t.getTxt_verification_title() : string(R.string.txt_verification_title));
        descriptionText.setText(t != null ? t.getPhone_title() : string(R.string.phone_title));
        btnSubmit.setText(t != null ? t.getBtn_send_phone_number_action() : string(R.string.btn_send_phone_number_action));
        // A null listener clears the click handler. Once a listener is set, a tap calls requestOtp
        // with no arguments; the typed number is not passed here and stays readable through
        // etPhoneNumber.
        btnSubmit.setOnClickListener(listener == null ? null : v -> listener.requestOtp());
    }
}
