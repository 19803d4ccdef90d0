package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/main_header_layout: the wallet screens' header, with the back arrow (back in
 * the owner's graph), the progress and the menu.
 */
public class MainHeaderLayoutBinding extends BaseBinding {
    public final View backIcon;
    public final View progressBar;
    public final View menuIcon;
    private Fragment fragment;

    public MainHeaderLayoutBinding(View root) {
        super(root);
        backIcon = root.findViewById(R.id.back_icon);
        progressBar = root.findViewById(R.id.progress_bar);
        menuIcon = root.findViewById(R.id.menu_icon);
    }

    public static MainHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MainHeaderLayoutBinding(inflateRoot(inflater, R.layout.main_header_layout, parent, attachToParent));
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        backIcon.setOnClickListener(fragment == null
                ? null : v -> NavHostFragment.findNavController(fragment).navigateUp());
    }
}
