/*
 * Wraps the PIN pad layout and exposes its single PinView, found by id. Other bindings construct
 * it around an included root view, while inflate builds it from its own layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.ui.view.PinView;

/**
 * Binding of layout/pin_view_layout: the PIN pad.
 */
public class PinViewLayoutBinding extends BaseBinding {
    public final PinView pinview;

    public PinViewLayoutBinding(View root) {
        super(root);
        pinview = root.findViewById(R.id.pinview);
    }

    public static PinViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PinViewLayoutBinding(inflateRoot(inflater, R.layout.pin_view_layout, parent, attachToParent));
    }
}
