package bindings;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/activity_main: the tabs' container and the bottom navigation.
 */
public class ActivityMainBinding extends BaseBinding {
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(View root) {
        super(root);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
