package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/order_plastic_card_details_fragment.
 */
public class OrderPlasticCardDetailsFragmentBinding extends BaseBinding {

    public OrderPlasticCardDetailsFragmentBinding(View root) {
        super(root);
    }

    public static OrderPlasticCardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new OrderPlasticCardDetailsFragmentBinding(inflateRoot(inflater, R.layout.order_plastic_card_details_fragment, parent, attachToParent));
    }
}
