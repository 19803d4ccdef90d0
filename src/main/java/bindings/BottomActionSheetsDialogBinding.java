/*
 * Builds a sheet's option list in code. executeBindings sets the title, empties the container and
 * adds one TextView row per option string. Each of the four setters reruns that rebuild, so the
 * rows always match the current list.
 */
package bindings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rs.fenlevik.pttandroidapp.R;
import wallet.WalletView;

/**
 * Binding of layout/bottom_action_sheets_dialog: a titled list of options in a sheet; a tapped
 * option closes the sheet and goes to the handler's onOptionSelected.
 */
public class BottomActionSheetsDialogBinding extends BaseBinding {
    public final TextView tvSheetTitle;
    public final LinearLayout optionsContainer;
    private String title;
    private List<String> options;
    private WalletView handler;
    /**
     * The dialog the sheet lives in. A tap dismisses it, if one is set, before the handler is told
     * of the choice.
     */
    private Dialog dialog;

    public BottomActionSheetsDialogBinding(View root) {
        super(root);
        tvSheetTitle = root.findViewById(R.id.tv_sheet_title);
        optionsContainer = root.findViewById(R.id.options_container);
    }

    public static BottomActionSheetsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BottomActionSheetsDialogBinding(inflateRoot(inflater, R.layout.bottom_action_sheets_dialog, parent, attachToParent));
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setOptions(List<String> options) {
        this.options = options;
        invalidateAll();
    }

    public void setHandler(WalletView handler) {
        this.handler = handler;
        invalidateAll();
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        tvSheetTitle.setText(title);
        // Clearing first keeps rows from piling up, because every setter rebuilds. For example,
        // calling setTitle, setOptions, setHandler and setDialog in that order builds the list
        // three times but leaves one row per option.
        optionsContainer.removeAllViews();
        // With no list the container stays empty, but the title is still shown.
        if (options == null) return;
        for (String option : options) {
            TextView row = new TextView(getRoot().getContext());
            row.setText(option);
            // The padding is 24 pixels above and below; the size 16 is in sp.
            row.setPadding(0, 24, 0, 24);
            row.setTextSize(16);
            row.setOnClickListener(v -> {
                if (dialog != null) dialog.dismiss();
                if (handler != null) handler.onOptionSelected(option);
            });
            optionsContainer.addView(row);
        }
    }
}
