/*
 * Fills the code-payment screen from five variables: a TranslateModel for the labels, amount and
 * currency for the shown total, the PayBarcodeResponse for the issued codes and a
 * CopyTextListener. The header and the two copy rows are nested bindings built on child views
 * found by id; executeBindings pushes labels, values and the listener into them on each pass, so
 * they follow the latest variables. Any variable may be null: labels then fall back to string
 * resources and code values become null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import listener.CopyTextListener;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.PayBarcodeResponse;

/**
 * Binding of layout/pay_barcode_fragment: a code payment in a shop or online, with the issued
 * confirmation code and PIN, each copied through the presenter variable (a CopyTextListener).
 */
public class PayBarcodeFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding payOnlineBar;
    public final ProgressBar progressBar;
    public final TextView textView4;
    public final View cardView2;
    public final TextView tvAmount;
    public final TextView tvInShopPayment;
    public final View payOnlineContainer;
    public final TextView tvOnlineTitle;
    public final TextView tvOnlineDescription;
    public final ClipboardCopyInfoItemBinding confirmationCode;
    public final ClipboardCopyInfoItemBinding pin;
    private TranslateModel translate;
    private String amount;
    private String currency;
    private CopyTextListener presenter;
    private PayBarcodeResponse payment;

    public PayBarcodeFragmentBinding(View root) {
        super(root);
        payOnlineBar = new MainHeaderLayoutBinding(root.findViewById(R.id.pay_online_bar));
        progressBar = root.findViewById(R.id.progress_bar);
        textView4 = root.findViewById(R.id.text_view4);
        cardView2 = root.findViewById(R.id.card_view2);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvInShopPayment = root.findViewById(R.id.tv_in_shop_payment);
        payOnlineContainer = root.findViewById(R.id.pay_online_container);
        tvOnlineTitle = root.findViewById(R.id.tv_online_title);
        tvOnlineDescription = root.findViewById(R.id.tv_online_description);
        // The two copy rows are separate ClipboardCopyInfoItemBinding instances over the
        // confirmation_code and pin child views, each labelled and filled in executeBindings.
        confirmationCode = new ClipboardCopyInfoItemBinding(root.findViewById(R.id.confirmation_code));
        pin = new ClipboardCopyInfoItemBinding(root.findViewById(R.id.pin));
    }

    public static PayBarcodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PayBarcodeFragmentBinding(inflateRoot(inflater, R.layout.pay_barcode_fragment, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        invalidateAll();
    }

    public String getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        invalidateAll();
    }

    public String getCurrency() {
        return currency;
    }

    public void setPresenter(CopyTextListener presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    public CopyTextListener getPresenter() {
        return presenter;
    }

    public void setPayment(PayBarcodeResponse payment) {
        this.payment = payment;
        invalidateAll();
    }

    public PayBarcodeResponse getPayment() {
        return payment;
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        payOnlineBar.setTitle(t ? translate.getPay_with_wallet_header_title() : string(R.string.pay_with_wallet_header_title));
        textView4.setText(t ? translate.getPay_with_wallet_description() : string(R.string.pay_with_wallet_description));
        // Amount and currency are joined with one space, each null part becoming empty: amount
        // "100" with currency "EUR" shows "100 EUR", and with neither set the text is a single
        // space.
        tvAmount.setText((amount == null ? "" : amount) + " " + (currency == null ? "" : currency));
        tvInShopPayment.setText(t ? translate.getPayment_info_pin() : string(R.string.payment_info_pin));
        tvOnlineTitle.setText(t ? translate.getOnline_info_title() : string(R.string.online_info_title));
        tvOnlineDescription.setText(t ? translate.getOnline_info_title_description() : string(R.string.online_info_title_description));
        // Each copy row gets its label, its value from the payment (null before a payment is set)
        // and the same presenter, so both rows report copies to one listener.
        confirmationCode.setLabel(t ? translate.getPayment_code() : string(R.string.payment_code));
        confirmationCode.setValue(payment == null ? null : payment.getConfirmationCode());
        confirmationCode.setListener(presenter);
        // The PIN row's label comes from getPin_card, and its fallback from the voucher_pin
        // resource.
        pin.setLabel(t ? translate.getPin_card() : string(R.string.voucher_pin));
        pin.setValue(payment == null ? null : payment.getPin());
        pin.setListener(presenter);
    }
}
