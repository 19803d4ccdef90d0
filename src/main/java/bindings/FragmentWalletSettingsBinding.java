package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fragment_wallet_settings.
 */
public class FragmentWalletSettingsBinding extends BaseBinding {

    public FragmentWalletSettingsBinding(View root) {
        super(root);
    }

    public static FragmentWalletSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWalletSettingsBinding(inflateRoot(inflater, R.layout.fragment_wallet_settings, parent, attachToParent));
    }
}
