package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/transactions_fragment.
 */
public class TransactionsFragmentBinding extends BaseBinding {

    public TransactionsFragmentBinding(View root) {
        super(root);
    }

    public static TransactionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransactionsFragmentBinding(inflateRoot(inflater, R.layout.transactions_fragment, parent, attachToParent));
    }
}
