package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/add_sub_wallet_fragment.
 */
public class AddSubWalletFragmentBinding extends BaseBinding {

    public AddSubWalletFragmentBinding(View root) {
        super(root);
    }

    public static AddSubWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddSubWalletFragmentBinding(inflateRoot(inflater, R.layout.add_sub_wallet_fragment, parent, attachToParent));
    }
}
