package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/header_layout.
 */
public class HeaderLayoutBinding extends BaseBinding {

    public HeaderLayoutBinding(View root) {
        super(root);
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HeaderLayoutBinding(inflateRoot(inflater, R.layout.header_layout, parent, attachToParent));
    }
}
