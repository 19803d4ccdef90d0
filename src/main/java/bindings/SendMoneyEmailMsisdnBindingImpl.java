package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/send_money_msisdn_email_fragment.
 */
public class SendMoneyEmailMsisdnBindingImpl extends BaseBinding {

    public SendMoneyEmailMsisdnBindingImpl(View root) {
        super(root);
    }

    public static SendMoneyEmailMsisdnBindingImpl inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SendMoneyEmailMsisdnBindingImpl(inflateRoot(inflater, R.layout.send_money_msisdn_email_fragment, parent, attachToParent));
    }
}
