package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/share_transaction_person_list_item: one person of a shared bill, the share and
 * its status (or a button that removes the person before the bill is shared).
 */
public class ShareTransactionPersonListItemBinding extends BaseBinding {
    public final TextView tvPerson;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView btnRemove;

    public ShareTransactionPersonListItemBinding(View root) {
        super(root);
        tvPerson = root.findViewById(R.id.tv_person);
        tvAmount = root.findViewById(R.id.tv_amount);
        tvStatus = root.findViewById(R.id.tv_status);
        btnRemove = root.findViewById(R.id.btn_remove);
    }

    public static ShareTransactionPersonListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShareTransactionPersonListItemBinding(inflateRoot(inflater, R.layout.share_transaction_person_list_item, parent, attachToParent));
    }
}
