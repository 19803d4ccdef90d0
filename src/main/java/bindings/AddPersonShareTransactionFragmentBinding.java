package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/add_person_share_transaction_fragment.
 */
public class AddPersonShareTransactionFragmentBinding extends BaseBinding {

    public AddPersonShareTransactionFragmentBinding(View root) {
        super(root);
    }

    public static AddPersonShareTransactionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddPersonShareTransactionFragmentBinding(inflateRoot(inflater, R.layout.add_person_share_transaction_fragment, parent, attachToParent));
    }
}
