package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/setup_pin_fragment_layout.
 */
public class SetupPinFragmentLayoutBinding extends BaseBinding {

    public SetupPinFragmentLayoutBinding(View root) {
        super(root);
    }

    public static SetupPinFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SetupPinFragmentLayoutBinding(inflateRoot(inflater, R.layout.setup_pin_fragment_layout, parent, attachToParent));
    }
}
