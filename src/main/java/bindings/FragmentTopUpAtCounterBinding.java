/*
 * Collects the views of the counter top-up screen: a header binding, the deposit instruction and
 * online info texts, the QR image, and a nested code binding whose root is the code text. One
 * translation model is read and written through two pairs of accessors, translate and model. No
 * executeBindings is defined here and setTranslate only stores the field, so the texts and the QR
 * image are set by the caller through the public views.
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
 * Binding of layout/fragment_top_up_at_counter: the counter deposit's code (text and QR image),
 * and the online payment's instructions, which use the same screen.
 */
public class FragmentTopUpAtCounterBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView depositInstruction;
    public final TextView onlineInfoDescription;
    public final ImageView qrImage;
    public final GeneratePaymentCodeLayoutBinding qrLayout;
    private TranslateModel translate;

    public FragmentTopUpAtCounterBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        depositInstruction = root.findViewById(R.id.deposit_instruction);
        onlineInfoDescription = root.findViewById(R.id.online_info_description);
        qrImage = root.findViewById(R.id.qr_image);
        qrLayout = new GeneratePaymentCodeLayoutBinding(root.findViewById(R.id.qr_layout));
    }

    public static FragmentTopUpAtCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpAtCounterBinding(inflateRoot(inflater, R.layout.fragment_top_up_at_counter, parent, attachToParent));
    }

    /**
     * Passes false for attachToParent, leaving it to the caller to add the root to the parent.
     */
    public static FragmentTopUpAtCounterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
    }

    public TranslateModel getModel() {
        return translate;
    }

    /**
     * Delegates to setTranslate, so model and translate are one field and getModel returns the
     * same value as getTranslate.
     */
    public void setModel(TranslateModel model) {
        setTranslate(model);
    }
}
