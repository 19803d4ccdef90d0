package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/transaction_item.
 */
public class TransactionItemBinding extends BaseBinding {

    public TransactionItemBinding(View root) {
        super(root);
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransactionItemBinding(inflateRoot(inflater, R.layout.transaction_item, parent, attachToParent));
    }
}
