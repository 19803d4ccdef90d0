package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/check_otp_fragment_layout.
 */
public class CheckOtpFragmentLayoutBinding extends BaseBinding {

    public CheckOtpFragmentLayoutBinding(View root) {
        super(root);
    }

    public static CheckOtpFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CheckOtpFragmentLayoutBinding(inflateRoot(inflater, R.layout.check_otp_fragment_layout, parent, attachToParent));
    }
}
