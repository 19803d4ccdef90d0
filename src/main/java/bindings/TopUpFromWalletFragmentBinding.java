package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/top_up_from_wallet_fragment.
 */
public class TopUpFromWalletFragmentBinding extends BaseBinding {

    public TopUpFromWalletFragmentBinding(View root) {
        super(root);
    }

    public static TopUpFromWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TopUpFromWalletFragmentBinding(inflateRoot(inflater, R.layout.top_up_from_wallet_fragment, parent, attachToParent));
    }
}
