package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/pin_view_layout.
 */
public class PinViewLayoutBinding extends BaseBinding {

    public PinViewLayoutBinding(View root) {
        super(root);
    }

    public static PinViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PinViewLayoutBinding(inflateRoot(inflater, R.layout.pin_view_layout, parent, attachToParent));
    }
}
