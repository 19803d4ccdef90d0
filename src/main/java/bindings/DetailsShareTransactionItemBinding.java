package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/details_share_transaction_item.
 */
public class DetailsShareTransactionItemBinding extends BaseBinding {

    public DetailsShareTransactionItemBinding(View root) {
        super(root);
    }

    public static DetailsShareTransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetailsShareTransactionItemBinding(inflateRoot(inflater, R.layout.details_share_transaction_item, parent, attachToParent));
    }
}
