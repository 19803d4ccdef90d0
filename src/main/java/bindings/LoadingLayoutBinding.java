package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/loading_layout.
 */
public class LoadingLayoutBinding extends BaseBinding {

    public LoadingLayoutBinding(View root) {
        super(root);
    }

    public static LoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoadingLayoutBinding(inflateRoot(inflater, R.layout.loading_layout, parent, attachToParent));
    }
}
