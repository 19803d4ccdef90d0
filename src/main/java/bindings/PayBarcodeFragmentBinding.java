package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pay_barcode_fragment.
 */
public class PayBarcodeFragmentBinding extends BaseBinding {

    public PayBarcodeFragmentBinding(View root) {
        super(root);
    }

    public static PayBarcodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayBarcodeFragmentBinding(inflateRoot(inflater, R.layout.pay_barcode_fragment, parent, attachToParent));
    }
}
