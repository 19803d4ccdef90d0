/*
 * The four views are looked up by id once, in the constructor, and exposed as final fields. No
 * data is bound and executeBindings is not overridden. Whoever holds the binding fills the title,
 * description and icon and sets any click itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/settings_item_icon_layout: a settings row with its title, description and icon.
 */
public class SettingsItemIconLayoutBinding extends BaseBinding {
    /**
     * The row's outer view, typed only as View, which is where a click on the whole row would be
     * attached.
     */
    public final View settingItemIconContainer;
    public final TextView settingItemTitle;
    public final TextView settingItemDescription;
    public final ImageView settingItemIcon;

    public SettingsItemIconLayoutBinding(View root) {
        super(root);
        settingItemIconContainer = root.findViewById(R.id.setting_item_icon_container);
        settingItemTitle = root.findViewById(R.id.setting_item_title);
        settingItemDescription = root.findViewById(R.id.setting_item_description);
        settingItemIcon = root.findViewById(R.id.setting_item_icon);
    }

    public static SettingsItemIconLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SettingsItemIconLayoutBinding(inflateRoot(inflater, R.layout.settings_item_icon_layout, parent, attachToParent));
    }
}
