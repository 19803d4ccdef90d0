package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/wallet_actions_layout.
 */
public class WalletActionsLayoutBinding extends BaseBinding {

    public WalletActionsLayoutBinding(View root) {
        super(root);
    }

    public static WalletActionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletActionsLayoutBinding(inflateRoot(inflater, R.layout.wallet_actions_layout, parent, attachToParent));
    }
}
