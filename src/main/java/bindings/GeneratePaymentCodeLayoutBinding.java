package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/generate_payment_code_layout.
 */
public class GeneratePaymentCodeLayoutBinding extends BaseBinding {

    public GeneratePaymentCodeLayoutBinding(View root) {
        super(root);
    }

    public static GeneratePaymentCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GeneratePaymentCodeLayoutBinding(inflateRoot(inflater, R.layout.generate_payment_code_layout, parent, attachToParent));
    }
}
