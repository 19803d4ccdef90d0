package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/switch_msisdn_email_input_layout.
 */
public class SwitchMsisdnEmailInputLayoutBinding extends BaseBinding {

    public SwitchMsisdnEmailInputLayoutBinding(View root) {
        super(root);
    }

    public static SwitchMsisdnEmailInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SwitchMsisdnEmailInputLayoutBinding(inflateRoot(inflater, R.layout.switch_msisdn_email_input_layout, parent, attachToParent));
    }
}
