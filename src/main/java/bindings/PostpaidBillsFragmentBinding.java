package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/postpaid_bills_fragment.
 */
public class PostpaidBillsFragmentBinding extends BaseBinding {

    public PostpaidBillsFragmentBinding(View root) {
        super(root);
    }

    public static PostpaidBillsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PostpaidBillsFragmentBinding(inflateRoot(inflater, R.layout.postpaid_bills_fragment, parent, attachToParent));
    }
}
