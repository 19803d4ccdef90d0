package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/requests_for_funds_fragment.
 */
public class RequestsForFundsFragmentBinding extends BaseBinding {

    public RequestsForFundsFragmentBinding(View root) {
        super(root);
    }

    public static RequestsForFundsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestsForFundsFragmentBinding(inflateRoot(inflater, R.layout.requests_for_funds_fragment, parent, attachToParent));
    }
}
