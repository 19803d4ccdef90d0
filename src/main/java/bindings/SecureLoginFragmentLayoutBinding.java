package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/secure_login_fragment_layout.
 */
public class SecureLoginFragmentLayoutBinding extends BaseBinding {

    public SecureLoginFragmentLayoutBinding(View root) {
        super(root);
    }

    public static SecureLoginFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SecureLoginFragmentLayoutBinding(inflateRoot(inflater, R.layout.secure_login_fragment_layout, parent, attachToParent));
    }
}
