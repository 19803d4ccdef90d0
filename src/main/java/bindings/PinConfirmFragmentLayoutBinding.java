package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pin_confirm_fragment_layout.
 */
public class PinConfirmFragmentLayoutBinding extends BaseBinding {

    public PinConfirmFragmentLayoutBinding(View root) {
        super(root);
    }

    public static PinConfirmFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PinConfirmFragmentLayoutBinding(inflateRoot(inflater, R.layout.pin_confirm_fragment_layout, parent, attachToParent));
    }
}
