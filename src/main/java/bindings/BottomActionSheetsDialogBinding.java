package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/bottom_action_sheets_dialog.
 */
public class BottomActionSheetsDialogBinding extends BaseBinding {

    public BottomActionSheetsDialogBinding(View root) {
        super(root);
    }

    public static BottomActionSheetsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BottomActionSheetsDialogBinding(inflateRoot(inflater, R.layout.bottom_action_sheets_dialog, parent, attachToParent));
    }
}
