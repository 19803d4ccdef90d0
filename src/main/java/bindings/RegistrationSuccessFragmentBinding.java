package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/registration_success_fragment.
 */
public class RegistrationSuccessFragmentBinding extends BaseBinding {

    public RegistrationSuccessFragmentBinding(View root) {
        super(root);
    }

    public static RegistrationSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RegistrationSuccessFragmentBinding(inflateRoot(inflater, R.layout.registration_success_fragment, parent, attachToParent));
    }
}
