/*
 * Labels the QR scanner screen's header and description from the TranslateModel, falling back to
 * string resources while it is null. It also keeps the handler fragment it is given, but
 * executeBindings reads only the TranslateModel, so setting the handler changes no view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.qrcode.ui.QrCodeScannerFragment;

/**
 * Binding of layout/pay_qrcode_scanner: the camera's scanner (put into its container by the
 * screen) under the QR payment's title.
 */
public class PayQrcodeScannerBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final FrameLayout scannerContainer;
    private TranslateModel translateModel;
    private QrCodeScannerFragment handler;

    public PayQrcodeScannerBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        scannerContainer = root.findViewById(R.id.scanner_container);
    }

    public static PayQrcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayQrcodeScannerBinding(inflateRoot(inflater, R.layout.pay_qrcode_scanner, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public QrCodeScannerFragment getHandler() {
        return handler;
    }

    public void setHandler(QrCodeScannerFragment handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translateModel != null;
        // The header title falls back to the pay_with_qr_code resource, the same fallback the
        // details screen uses for its header.
        mainHeader.setTitle(t ? translateModel.getPay_with_qr_code_header_title() : string(R.string.pay_with_qr_code));
        tvDescription.setText(t ? translateModel.getPay_with_qr_code_description() : string(R.string.pay_with_qr_code_description));
    }
}
