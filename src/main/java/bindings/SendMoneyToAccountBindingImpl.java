package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/send_money_to_account_fragment.
 */
public class SendMoneyToAccountBindingImpl extends BaseBinding {

    public SendMoneyToAccountBindingImpl(View root) {
        super(root);
    }

    public static SendMoneyToAccountBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SendMoneyToAccountBindingImpl(inflateRoot(inflater, R.layout.send_money_to_account_fragment, parent, attachToParent));
    }
}
