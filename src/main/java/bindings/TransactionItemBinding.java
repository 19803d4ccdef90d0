/*
 * Shows one transaction as a list row: its description, its time and a grouped two-decimal amount
 * with its currency. setTransaction stores the item and calls invalidateAll. executeBindings then
 * writes all three texts and blanks each one when the transaction is null, so binding null clears
 * the row instead of keeping old text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.domain.transactions.Transaction;

/**
 * Binding of layout/transaction_item: one transaction of a list.
 */
public class TransactionItemBinding extends BaseBinding {
    public final TextView tvDescription;
    public final TextView tvTime;
    public final TextView tvAmount;
    private Transaction transaction;

    public TransactionItemBinding(View root) {
        super(root);
        tvDescription = root.findViewById(R.id.tv_description);
        tvTime = root.findViewById(R.id.tv_time);
        tvAmount = root.findViewById(R.id.tv_amount);
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransactionItemBinding(inflateRoot(inflater, R.layout.transaction_item, parent, attachToParent));
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        tvDescription.setText(transaction == null ? "" : transaction.getDescription());
        tvTime.setText(transaction == null ? "" : transaction.getTransactionTime());
        // The pattern groups thousands and keeps two decimals under the device locale. An amount
        // of 1234.5 with currency RSD shows as 1,234.50 RSD in an English locale and as 1.234,50
        // RSD where the comma is the decimal mark. getAmount must return a floating-point or
        // BigDecimal value, or %f fails.
        tvAmount.setText(transaction == null ? ""
                : String.format(Locale.getDefault(), "%,.2f %s", transaction.getAmount(), transaction.getCurrency()));
    }
}
