package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/share_transaction_person_list_item.
 */
public class ShareTransactionPersonListItemBinding extends BaseBinding {

    public ShareTransactionPersonListItemBinding(View root) {
        super(root);
    }

    public static ShareTransactionPersonListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShareTransactionPersonListItemBinding(inflateRoot(inflater, R.layout.share_transaction_person_list_item, parent, attachToParent));
    }
}
