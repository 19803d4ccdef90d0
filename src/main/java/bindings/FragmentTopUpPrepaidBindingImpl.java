package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/top_up_prepaid_fragment.
 */
public class FragmentTopUpPrepaidBindingImpl extends BaseBinding {

    public FragmentTopUpPrepaidBindingImpl(View root) {
        super(root);
    }

    public static FragmentTopUpPrepaidBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpPrepaidBindingImpl(inflateRoot(inflater, R.layout.top_up_prepaid_fragment, parent, attachToParent));
    }
}
