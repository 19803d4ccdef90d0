package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pay_qrcode_scanner.
 */
public class PayQrcodeScannerBinding extends BaseBinding {

    public PayQrcodeScannerBinding(View root) {
        super(root);
    }

    public static PayQrcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayQrcodeScannerBinding(inflateRoot(inflater, R.layout.pay_qrcode_scanner, parent, attachToParent));
    }
}
