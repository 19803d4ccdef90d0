/*
 * Binds the one-time code screen: a header, a title, a description, the code field, a submit
 * button and the resend control. setTranslate and setView store the model and the
 * CheckOtpFragment, and both call invalidateAll. executeBindings fills the four texts and routes
 * submit taps to submitOtp and resend taps to resendOtp on that fragment. The binding itself never
 * reads etOtpCode.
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
import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment;

/**
 * Binding of layout/check_otp_fragment_layout: the code sent by SMS, its submit button and the
 * link that sends it again.
 */
public class CheckOtpFragmentLayoutBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final EditText etOtpCode;
    public final Button btnSubmit;
    public final TextView resendCode;
    private TranslateModel translate;
    private CheckOtpFragment view;

    public CheckOtpFragmentLayoutBinding(View root) {
        super(root);
        // The header is wrapped in its own binding, so its views are reached through headerLayout.
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        etOtpCode = root.findViewById(R.id.et_otp_code);
        btnSubmit = root.findViewById(R.id.btn_submit);
        resendCode = root.findViewById(R.id.resend_code);
    }

    public static CheckOtpFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CheckOtpFragmentLayoutBinding(inflateRoot(inflater, R.layout.check_otp_fragment_layout, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public CheckOtpFragment getView() {
        return view;
    }

    public void setView(CheckOtpFragment view) {
        this.view = view;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The model is copied to a local so every label in this pass uses the same model.
        TranslateModel t = translate;
        titleText.setText(t != null ? t.getTxt_enter_code_title() : string(R.string.txt_enter_code_title));
        descriptionText.setText(t != null ? t.getSms_hint() : string(R.string.sms_hint));
        btnSubmit.setText(t != null ? t.getConfirm() : string(R.string.confirm));
        resendCode.setText(t != null ? t.getBtn_send_text() : string(R.string.btn_send_text));
        // With no fragment set, both listeners are cleared, so taps do nothing. Each lambda reads
        // the view field when tapped, not when bound.
        btnSubmit.setOnClickListener(view == null ? null : v -> view.submitOtp());
        resendCode.setOnClickListener(view == null ? null : v -> view.resendOtp());
    }
}
