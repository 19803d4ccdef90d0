/*
 * Shows one unpaid bill, passed in through setBill, with labels translated by the optional
 * translation model. Each setter stores its value and invalidates. executeBindings then writes the
 * issuer, the formatted amount, the labelled due date and the pay button's text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.PostpaidBillItem;
import utils.AmountFormatter;

/**
 * Binding of layout/postpaid_bill_item: one unpaid bill (issuer, amount, due date) and its pay.
 */
public class PostpaidBillItemBinding extends BaseBinding {
    public final TextView tvCompany;
    public final TextView tvAmount;
    public final TextView tvDueDate;
    public final Button btnPay;
    private TranslateModel translate;
    private PostpaidBillItem bill;

    public PostpaidBillItemBinding(View root) {
        super(root);
        tvCompany = root.findViewById(R.id.tv_company);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvDueDate = root.findViewById(R.id.tv_due_date);
        btnPay = root.findViewById(R.id.btn_pay);
    }

    public static PostpaidBillItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PostpaidBillItemBinding(inflateRoot(inflater, R.layout.postpaid_bill_item, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setBill(PostpaidBillItem bill) {
        this.bill = bill;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no bill set, the views are left untouched, so a reused row keeps its previous texts
        // until a bill arrives.
        if (bill == null) return;
        boolean t = translate != null;
        tvCompany.setText(bill.getBillCompany());
        // The amount text is the formatter's output followed by a space and RSD, whatever the
        // bill.
        tvAmount.setText(AmountFormatter.INSTANCE.format(bill.getBillAmount()) + " RSD");
        // The due date reads as the label, a colon and a space, then the bill's due-date string
        // exactly as given.
        tvDueDate.setText((t ? translate.getBill_due_date() : string(R.string.bill_due_date)) + ": " + bill.getBillDueDate());
        btnPay.setText(t ? translate.getPay() : string(R.string.pay));
    }
}
