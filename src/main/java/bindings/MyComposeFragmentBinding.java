/*
 * Wraps the inflated my_compose_fragment root with no child views looked up and no variables, so
 * inflate only inflates the layout and hands its root on.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/my_compose_fragment.
 */
public class MyComposeFragmentBinding extends BaseBinding {

    public MyComposeFragmentBinding(View root) {
        super(root);
    }

    public static MyComposeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MyComposeFragmentBinding(inflateRoot(inflater, R.layout.my_compose_fragment, parent, attachToParent));
    }
}
