package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/requests_for_funds_list_fragment.
 */
public class RequestsForFundsListFragmentBinding extends BaseBinding {

    public RequestsForFundsListFragmentBinding(View root) {
        super(root);
    }

    public static RequestsForFundsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestsForFundsListFragmentBinding(inflateRoot(inflater, R.layout.requests_for_funds_list_fragment, parent, attachToParent));
    }
}
