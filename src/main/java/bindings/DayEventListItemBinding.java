package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/day_event_list_item.
 */
public class DayEventListItemBinding extends BaseBinding {

    public DayEventListItemBinding(View root) {
        super(root);
    }

    public static DayEventListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DayEventListItemBinding(inflateRoot(inflater, R.layout.day_event_list_item, parent, attachToParent));
    }
}
