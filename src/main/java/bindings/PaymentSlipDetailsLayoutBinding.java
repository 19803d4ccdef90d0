package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/payment_slip_details_layout.
 */
public class PaymentSlipDetailsLayoutBinding extends BaseBinding {

    public PaymentSlipDetailsLayoutBinding(View root) {
        super(root);
    }

    public static PaymentSlipDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSlipDetailsLayoutBinding(inflateRoot(inflater, R.layout.payment_slip_details_layout, parent, attachToParent));
    }
}
