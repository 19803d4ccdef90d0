package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/clipboard_copy_info_item.
 */
public class ClipboardCopyInfoItemBinding extends BaseBinding {

    public ClipboardCopyInfoItemBinding(View root) {
        super(root);
    }

    public static ClipboardCopyInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ClipboardCopyInfoItemBinding(inflateRoot(inflater, R.layout.clipboard_copy_info_item, parent, attachToParent));
    }
}
