package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/web_view_layout.
 */
public class WebViewLayoutBinding extends BaseBinding {

    public WebViewLayoutBinding(View root) {
        super(root);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WebViewLayoutBinding(inflateRoot(inflater, R.layout.web_view_layout, parent, attachToParent));
    }
}
