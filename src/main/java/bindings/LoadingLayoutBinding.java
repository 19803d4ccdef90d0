/*
 * Exposes the loading layout's progress bar, found by id in the given root. It binds no data, so
 * showing or hiding the spinner is up to the caller through pbMainLoading or the root view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/loading_layout: a screen's full-size spinner.
 */
public class LoadingLayoutBinding extends BaseBinding {
    public final ProgressBar pbMainLoading;

    public LoadingLayoutBinding(View root) {
        super(root);
        pbMainLoading = root.findViewById(R.id.pb_main_loading);
    }

    public static LoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LoadingLayoutBinding(inflateRoot(inflater, R.layout.loading_layout, parent, attachToParent));
    }
}
