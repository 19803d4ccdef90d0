package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pay_qrcode_details.
 */
public class PayQrcodeDetailsBinding extends BaseBinding {

    public PayQrcodeDetailsBinding(View root) {
        super(root);
    }

    public static PayQrcodeDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayQrcodeDetailsBinding(inflateRoot(inflater, R.layout.pay_qrcode_details, parent, attachToParent));
    }
}
