package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/payment_slip_layout.
 */
public class PaymentSlipLayoutBinding extends BaseBinding {

    public PaymentSlipLayoutBinding(View root) {
        super(root);
    }

    public static PaymentSlipLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSlipLayoutBinding(inflateRoot(inflater, R.layout.payment_slip_layout, parent, attachToParent));
    }
}
