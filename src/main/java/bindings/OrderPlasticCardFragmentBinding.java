package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/order_plastic_card_fragment.
 */
public class OrderPlasticCardFragmentBinding extends BaseBinding {

    public OrderPlasticCardFragmentBinding(View root) {
        super(root);
    }

    public static OrderPlasticCardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new OrderPlasticCardFragmentBinding(inflateRoot(inflater, R.layout.order_plastic_card_fragment, parent, attachToParent));
    }
}
