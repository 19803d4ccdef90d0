package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/request_for_funds_item.
 */
public class RequestForFundsItemBinding extends BaseBinding {

    public RequestForFundsItemBinding(View root) {
        super(root);
    }

    public static RequestForFundsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestForFundsItemBinding(inflateRoot(inflater, R.layout.request_for_funds_item, parent, attachToParent));
    }
}
