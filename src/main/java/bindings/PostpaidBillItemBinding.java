package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/postpaid_bill_item.
 */
public class PostpaidBillItemBinding extends BaseBinding {

    public PostpaidBillItemBinding(View root) {
        super(root);
    }

    public static PostpaidBillItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PostpaidBillItemBinding(inflateRoot(inflater, R.layout.postpaid_bill_item, parent, attachToParent));
    }
}
