package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/sub_wallet_layout.
 */
public class SubWalletLayoutBinding extends BaseBinding {

    public SubWalletLayoutBinding(View root) {
        super(root);
    }

    public static SubWalletLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubWalletLayoutBinding(inflateRoot(inflater, R.layout.sub_wallet_layout, parent, attachToParent));
    }
}
