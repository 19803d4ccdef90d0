package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/redeem_voucher_wallet_fragment.
 */
public class RedeemVoucherWalletFragmentBinding extends BaseBinding {

    public RedeemVoucherWalletFragmentBinding(View root) {
        super(root);
    }

    public static RedeemVoucherWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RedeemVoucherWalletFragmentBinding(inflateRoot(inflater, R.layout.redeem_voucher_wallet_fragment, parent, attachToParent));
    }
}
