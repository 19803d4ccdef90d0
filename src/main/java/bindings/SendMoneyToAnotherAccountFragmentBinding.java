/*
 * Wraps only the inflated root of its layout. It declares no view fields and no data of its own,
 * so callers can reach the content only through the root from the base class.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/send_money_to_another_account_fragment.
 */
public class SendMoneyToAnotherAccountFragmentBinding extends BaseBinding {

    public SendMoneyToAnotherAccountFragmentBinding(View root) {
        super(root);
    }

    public static SendMoneyToAnotherAccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SendMoneyToAnotherAccountFragmentBinding(inflateRoot(inflater, R.layout.send_money_to_another_account_fragment, parent, attachToParent));
    }
}
