/*
 * Drives the QR payment confirmation screen: executeBindings labels the header and buttons,
 * forwards the TranslateModel and slip to the nested PaymentSlipDetailsLayoutBinding, and wires
 * pay and cancel to the handler fragment. The amount goes straight into the nested amount field
 * when it is set, outside executeBindings, so later rebinds never overwrite what the user typed
 * there.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.PaymentSlipRequestModel;
import rs.posta.app.features.main.qrcode.ui.QrCodeScannerDetailsResultFragment;

/**
 * Binding of layout/pay_qrcode_details: the slip read from a QR code with its amount, for the
 * user to pay (through the handler's presenter) or cancel.
 */
public class PayQrcodeDetailsBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final PaymentSlipDetailsLayoutBinding qrCodePaymentDetails;
    public final Button btnPay;
    public final Button btnCancel;
    private TranslateModel translateModel;
    private PaymentSlipRequestModel paymentSlip;
    private String amount;
    private QrCodeScannerDetailsResultFragment handler;

    public PayQrcodeDetailsBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        qrCodePaymentDetails = new PaymentSlipDetailsLayoutBinding(root.findViewById(R.id.qr_code_payment_details));
        btnPay = root.findViewById(R.id.btn_pay);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static PayQrcodeDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayQrcodeDetailsBinding(inflateRoot(inflater, R.layout.pay_qrcode_details, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public PaymentSlipRequestModel getPaymentSlip() {
        return paymentSlip;
    }

    public void setPaymentSlip(PaymentSlipRequestModel paymentSlip) {
        this.paymentSlip = paymentSlip;
        invalidateAll();
    }

    public String getAmount() {
        return amount;
    }

    /** The amount to pay, put into the form's amount field. */
    public void setAmount(String amount) {
        this.amount = amount;
        // Reaches through the nested CurrencyInputBinding to its EditText; a null amount clears
        // the field.
        qrCodePaymentDetails.currencyInput.etAmount.setText(amount);
        invalidateAll();
    }

    public QrCodeScannerDetailsResultFragment getHandler() {
        return handler;
    }

    public void setHandler(QrCodeScannerDetailsResultFragment handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getQr_code_details_header_sub_title() : string(R.string.pay_with_qr_code));
        qrCodePaymentDetails.setTranslate(translateModel);
        // Passing the same slip object again returns early inside setPaymentSlip, so rebinding
        // here does not overwrite fields the user has edited.
        qrCodePaymentDetails.setPaymentSlip(paymentSlip);
        btnPay.setText(t ? translateModel.getPay() : string(R.string.pay));
        btnCancel.setText(t ? translateModel.getCancel() : string(R.string.cancel));
        // The click reads handler and paymentSlip when tapped and hands the presenter the slip
        // together with the form binding, whose fields may hold user edits; with no handler both
        // buttons lose their click listeners.
        btnPay.setOnClickListener(handler == null ? null
                : v -> handler.getPresenter().pay(paymentSlip, qrCodePaymentDetails));
        btnCancel.setOnClickListener(handler == null ? null : v -> handler.onCancel());
    }
}
