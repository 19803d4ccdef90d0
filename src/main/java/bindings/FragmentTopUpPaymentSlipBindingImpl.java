package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/top_up_payment_slip_fragment.
 */
public class FragmentTopUpPaymentSlipBindingImpl extends BaseBinding {

    public FragmentTopUpPaymentSlipBindingImpl(View root) {
        super(root);
    }

    public static FragmentTopUpPaymentSlipBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpPaymentSlipBindingImpl(inflateRoot(inflater, R.layout.top_up_payment_slip_fragment, parent, attachToParent));
    }
}
