package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/sub_wallet_card_layout.
 */
public class SubWalletCardLayoutBinding extends BaseBinding {

    public SubWalletCardLayoutBinding(View root) {
        super(root);
    }

    public static SubWalletCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubWalletCardLayoutBinding(inflateRoot(inflater, R.layout.sub_wallet_card_layout, parent, attachToParent));
    }
}
