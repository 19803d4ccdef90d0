/*
 * Looks up the amount, currency, message and time-and-status texts of the shared-transaction
 * layout. It binds no data itself, so whoever holds the binding fills the four TextViews.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/details_share_transaction_item: the transaction being shared.
 */
public class DetailsShareTransactionItemBinding extends BaseBinding {
    public final TextView tvAmount;
    public final TextView tvCurrency;
    public final TextView tvMessage;
    public final TextView tvTimeAndStatus;

    public DetailsShareTransactionItemBinding(View root) {
        super(root);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvCurrency = root.findViewById(R.id.tv_currency);
        tvMessage = root.findViewById(R.id.tv_message);
        // Time and status share this single TextView, so both have to go in as one string.
        tvTimeAndStatus = root.findViewById(R.id.tv_time_and_status);
    }

    public static DetailsShareTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetailsShareTransactionItemBinding(inflateRoot(inflater, R.layout.details_share_transaction_item, parent, attachToParent));
    }
}
