/*
 * Binds layout/bottom_navigation_container without holding any of its views or variables. inflate
 * creates the root, adds it to parent only when attachToParent is true, and wraps it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/bottom_navigation_container.
 */
public class BottomNavigationContainerBinding extends BaseBinding {

    public BottomNavigationContainerBinding(View root) {
        super(root);
    }

    public static BottomNavigationContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BottomNavigationContainerBinding(inflateRoot(inflater, R.layout.bottom_navigation_container, parent, attachToParent));
    }
}
