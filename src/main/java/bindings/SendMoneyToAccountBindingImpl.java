/*
 * The TranslateModel, the fragment and the slip model are stored by setters that each call
 * invalidateAll. executeBindings sets only the description and button texts itself, falling back
 * on string resources while the model is null. It hands the model and the slip down to the nested
 * details binding on every run. The same slip and details binding reach the presenter when the
 * button is clicked.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.PaymentSlipRequestModel;
import rs.posta.app.features.main.wallet.ui.SendMoneyToAccountFragment;

/**
 * Binding of layout/send_money_to_account_fragment: the payment slip to a bank account, paid by
 * the view's presenter as the form fills it in.
 */
public class SendMoneyToAccountBindingImpl extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final PaymentSlipDetailsLayoutBinding qrCodePaymentDetailsLayout;
    public final Button btnPay;
    private TranslateModel translate;
    private SendMoneyToAccountFragment view;
    private PaymentSlipRequestModel paymentSlip;

    public SendMoneyToAccountBindingImpl(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        qrCodePaymentDetailsLayout = new PaymentSlipDetailsLayoutBinding(root.findViewById(R.id.qr_code_payment_details_layout));
        btnPay = root.findViewById(R.id.btn_pay);
    }

    public static SendMoneyToAccountBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SendMoneyToAccountBindingImpl(inflateRoot(inflater, R.layout.send_money_to_account_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public SendMoneyToAccountFragment getView() {
        return view;
    }

    public void setView(SendMoneyToAccountFragment view) {
        this.view = view;
        invalidateAll();
    }

    public PaymentSlipRequestModel getPaymentSlip() {
        return paymentSlip;
    }

    public void setPaymentSlip(PaymentSlipRequestModel paymentSlip) {
        this.paymentSlip = paymentSlip;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        tvDescription.setText(t ? translate.getSend_money_to_account_description() : string(R.string.send_money_to_account_description));
        // Passed on as is, null included; what a null model or slip shows in the details is left
        // to that binding.
        qrCodePaymentDetailsLayout.setTranslate(translate);
        qrCodePaymentDetailsLayout.setPaymentSlip(paymentSlip);
        btnPay.setText(t ? translate.getPay() : string(R.string.pay));
        // No listener while the fragment is unset. The lambda reads the paymentSlip field at click
        // time, so a slip set after the last rebind still goes to pay. It is sent together with
        // the details binding itself.
        btnPay.setOnClickListener(view == null ? null
                : v -> view.getPresenter().pay(paymentSlip, qrCodePaymentDetailsLayout));
    }
}
