package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/transfer_to_wallet_fragment.
 */
public class TransferToWalletFragmentBinding extends BaseBinding {

    public TransferToWalletFragmentBinding(View root) {
        super(root);
    }

    public static TransferToWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransferToWalletFragmentBinding(inflateRoot(inflater, R.layout.transfer_to_wallet_fragment, parent, attachToParent));
    }
}
