package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/request_money_msisdn_email_fragment.
 */
public class RequestMoneyMsisdnEmailFragmentBinding extends BaseBinding {

    public RequestMoneyMsisdnEmailFragmentBinding(View root) {
        super(root);
    }

    public static RequestMoneyMsisdnEmailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestMoneyMsisdnEmailFragmentBinding(inflateRoot(inflater, R.layout.request_money_msisdn_email_fragment, parent, attachToParent));
    }
}
