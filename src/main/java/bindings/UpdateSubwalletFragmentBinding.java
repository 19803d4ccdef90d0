package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/update_subwallet_fragment.
 */
public class UpdateSubwalletFragmentBinding extends BaseBinding {

    public UpdateSubwalletFragmentBinding(View root) {
        super(root);
    }

    public static UpdateSubwalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UpdateSubwalletFragmentBinding(inflateRoot(inflater, R.layout.update_subwallet_fragment, parent, attachToParent));
    }
}
