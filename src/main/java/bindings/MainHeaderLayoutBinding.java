package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/main_header_layout.
 */
public class MainHeaderLayoutBinding extends BaseBinding {

    public MainHeaderLayoutBinding(View root) {
        super(root);
    }

    public static MainHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MainHeaderLayoutBinding(inflateRoot(inflater, R.layout.main_header_layout, parent, attachToParent));
    }
}
