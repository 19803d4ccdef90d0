/*
 * Looks up the wallet intro's title text, description text and action button by id in the given
 * root and exposes them for the caller to fill and wire. It binds no data of its own: there are no
 * variables and no executeBindings override, so only the caller changes these views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fragment_wallet_info: the wallet intro.
 */
public class FragmentWalletInfoBinding extends BaseBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button actionButton;

    public FragmentWalletInfoBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        actionButton = root.findViewById(R.id.action_button);
    }

    public static FragmentWalletInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWalletInfoBinding(inflateRoot(inflater, R.layout.fragment_wallet_info, parent, attachToParent));
    }
}
