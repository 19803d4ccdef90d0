package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/family_wallet_add_child_card_layout.
 */
public class FamilyWalletAddChildCardLayoutBinding extends BaseBinding {

    public FamilyWalletAddChildCardLayoutBinding(View root) {
        super(root);
    }

    public static FamilyWalletAddChildCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyWalletAddChildCardLayoutBinding(inflateRoot(inflater, R.layout.family_wallet_add_child_card_layout, parent, attachToParent));
    }
}
