package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/share_transaction_fragment.
 */
public class ShareTransactionFragmentBinding extends BaseBinding {

    public ShareTransactionFragmentBinding(View root) {
        super(root);
    }

    public static ShareTransactionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShareTransactionFragmentBinding(inflateRoot(inflater, R.layout.share_transaction_fragment, parent, attachToParent));
    }
}
