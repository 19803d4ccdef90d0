package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/wallet_withdrawal_amount_at_counter_fragment.
 */
public class WalletWithdrawalAmountAtCounterFragmentBinding extends BaseBinding {

    public WalletWithdrawalAmountAtCounterFragmentBinding(View root) {
        super(root);
    }

    public static WalletWithdrawalAmountAtCounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletWithdrawalAmountAtCounterFragmentBinding(inflateRoot(inflater, R.layout.wallet_withdrawal_amount_at_counter_fragment, parent, attachToParent));
    }
}
