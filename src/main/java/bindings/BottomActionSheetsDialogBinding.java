package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/bottom_action_sheets_dialog: a bottom sheet's title over its actions.
 */
public class BottomActionSheetsDialogBinding extends BaseBinding {
    public final TextView sheetTitle;
    public final LinearLayout actionsContainer;

    public BottomActionSheetsDialogBinding(View root) {
        super(root);
        sheetTitle = root.findViewById(R.id.sheet_title);
        actionsContainer = root.findViewById(R.id.actions_container);
    }

    public static BottomActionSheetsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BottomActionSheetsDialogBinding(inflateRoot(inflater, R.layout.bottom_action_sheets_dialog, parent, attachToParent));
    }
}
