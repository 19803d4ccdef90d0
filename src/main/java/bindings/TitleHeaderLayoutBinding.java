package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/title_header_layout.
 */
public class TitleHeaderLayoutBinding extends BaseBinding {

    public TitleHeaderLayoutBinding(View root) {
        super(root);
    }

    public static TitleHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TitleHeaderLayoutBinding(inflateRoot(inflater, R.layout.title_header_layout, parent, attachToParent));
    }
}
