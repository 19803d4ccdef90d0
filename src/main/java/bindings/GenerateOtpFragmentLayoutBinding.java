package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/generate_otp_fragment_layout.
 */
public class GenerateOtpFragmentLayoutBinding extends BaseBinding {

    public GenerateOtpFragmentLayoutBinding(View root) {
        super(root);
    }

    public static GenerateOtpFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GenerateOtpFragmentLayoutBinding(inflateRoot(inflater, R.layout.generate_otp_fragment_layout, parent, attachToParent));
    }
}
