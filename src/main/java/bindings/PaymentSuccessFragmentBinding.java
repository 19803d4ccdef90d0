/*
 * Fills the payment success screen from five variables: four strings shown as given and a
 * TranslateModel for the fixed texts. executeBindings rewrites all six texts it binds on each
 * pass, so each setter only stores its value and calls invalidateAll.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/payment_success_fragment: a paid slip, its payer and recipient, its amount
 * with the fee and the total.
 */
public class PaymentSuccessFragmentBinding extends BaseBinding {
    public final TextView tvHeaderPayment;
    public final TextView tvSuccess;
    public final TextView tvPayingName;
    public final TextView tvReceivingName;
    public final TextView tvPaymentTag;
    public final TextView amountTag;
    public final ButtonLayoutBinding button;
    private TranslateModel translate;
    /**
     * The four strings below go into their TextViews unchanged; null shows an empty text.
     */
    private String headerPayment;
    private String payingName;
    private String receivingName;
    private String paymentTag;

    public PaymentSuccessFragmentBinding(View root) {
        super(root);
        tvHeaderPayment = root.findViewById(R.id.tv_header_payment);
        tvSuccess = root.findViewById(R.id.tv_success);
        tvPayingName = root.findViewById(R.id.tv_paying_name);
        tvReceivingName = root.findViewById(R.id.tv_receiving_name);
        tvPaymentTag = root.findViewById(R.id.tv_payment_tag);
        amountTag = root.findViewById(R.id.amount_tag);
        button = new ButtonLayoutBinding(root.findViewById(R.id.button));
    }

    public static PaymentSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaymentSuccessFragmentBinding(inflateRoot(inflater, R.layout.payment_success_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public String getHeaderPayment() {
        return headerPayment;
    }

    public void setHeaderPayment(String headerPayment) {
        this.headerPayment = headerPayment;
        invalidateAll();
    }

    public String getPayingName() {
        return payingName;
    }

    public void setPayingName(String payingName) {
        this.payingName = payingName;
        invalidateAll();
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
        invalidateAll();
    }

    public String getPaymentTag() {
        return paymentTag;
    }

    public void setPaymentTag(String paymentTag) {
        this.paymentTag = paymentTag;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // t chooses between the TranslateModel's text and the string resource for the success
        // subtitle and the button label; the other four texts do not depend on it.
        boolean t = translate != null;
        tvHeaderPayment.setText(headerPayment);
        tvSuccess.setText(t ? translate.getPayment_success_header_sub_title() : string(R.string.payment_success_header_sub_title));
        tvPayingName.setText(payingName);
        tvReceivingName.setText(receivingName);
        tvPaymentTag.setText(paymentTag);
        // The continue label goes to the nested button binding through its own setText, not to a
        // view in this layout.
        button.setText(t ? translate.getBtn_continue() : string(R.string.btn_continue));
    }
}
