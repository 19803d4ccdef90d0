/*
 * Wraps the inflated welcome_fragment root and declares no view fields or bindings of its own.
 * inflate builds the root through inflateRoot and hands it to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/welcome_fragment.
 */
public class WelcomeFragmentBinding extends BaseBinding {

    public WelcomeFragmentBinding(View root) {
        super(root);
    }

    public static WelcomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WelcomeFragmentBinding(inflateRoot(inflater, R.layout.welcome_fragment, parent, attachToParent));
    }
}
