/*
 * Wraps a layout whose root view is itself the payment code text. The constructor casts the root
 * to TextView, so a root of any other type throws ClassCastException; no child is looked up by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/generate_payment_code_layout: the text of a payment code under its QR image.
 */
public class GeneratePaymentCodeLayoutBinding extends BaseBinding {
    public final TextView qrText;

    public GeneratePaymentCodeLayoutBinding(View root) {
        super(root);
        qrText = (TextView) root;
    }

    public static GeneratePaymentCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GeneratePaymentCodeLayoutBinding(inflateRoot(inflater, R.layout.generate_payment_code_layout, parent, attachToParent));
    }
}
