package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/payment_success_fragment.
 */
public class PaymentSuccessFragmentBinding extends BaseBinding {

    public PaymentSuccessFragmentBinding(View root) {
        super(root);
    }

    public static PaymentSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSuccessFragmentBinding(inflateRoot(inflater, R.layout.payment_success_fragment, parent, attachToParent));
    }
}
