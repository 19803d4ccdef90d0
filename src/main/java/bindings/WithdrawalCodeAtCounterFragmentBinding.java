/*
 * Fills the counter-withdrawal code screen's "your code" label from the translation model or its
 * resource fallback. The setter stores the model and calls invalidateAll, and executeBindings
 * writes only that one label. The instruction text, code layout and QR image are exposed as fields
 * but are not written by this binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/withdrawal_code_at_counter_fragment: the code of a counter withdrawal, as
 * text and QR image.
 */
public class WithdrawalCodeAtCounterFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvInstruction;
    public final TextView tvYourCode;
    /**
     * Child binding built over the code_layout view found in the constructor; nothing in this
     * binding sets its content.
     */
    public final CodeLayoutBinding codeLayout;
    public final ImageView ivQrCode;
    private TranslateModel translateModel;

    public WithdrawalCodeAtCounterFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvInstruction = root.findViewById(R.id.tv_instruction);
        tvYourCode = root.findViewById(R.id.tv_your_code);
        codeLayout = new CodeLayoutBinding(root.findViewById(R.id.code_layout));
        ivQrCode = root.findViewById(R.id.iv_qr_code);
    }

    public static WithdrawalCodeAtCounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WithdrawalCodeAtCounterFragmentBinding(inflateRoot(inflater, R.layout.withdrawal_code_at_counter_fragment, parent, attachToParent));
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
        // The only text this binding writes. With no translation model it falls back to the
        // your_code_is resource string.
        tvYourCode.setText(translateModel != null ? translateModel.getYour_code_is() : string(R.string.your_code_is));
    }
}
