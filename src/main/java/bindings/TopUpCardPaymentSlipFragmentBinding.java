package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/top_up_card_payment_slip_fragment.
 */
public class TopUpCardPaymentSlipFragmentBinding extends BaseBinding {

    public TopUpCardPaymentSlipFragmentBinding(View root) {
        super(root);
    }

    public static TopUpCardPaymentSlipFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TopUpCardPaymentSlipFragmentBinding(inflateRoot(inflater, R.layout.top_up_card_payment_slip_fragment, parent, attachToParent));
    }
}
