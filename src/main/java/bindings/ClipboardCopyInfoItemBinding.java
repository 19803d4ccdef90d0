/*
 * Shows a label and a value, and wires the copy button to a CopyTextListener, handing it the
 * tapped view and the value. Each setter stores its field and calls invalidateAll. executeBindings
 * writes both texts and then sets or clears the click listener.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import listener.CopyTextListener;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/clipboard_copy_info_item: a labelled value (a code, a PIN) that its copy
 * button hands to the listener.
 */
public class ClipboardCopyInfoItemBinding extends BaseBinding {
    public final TextView tvLabel;
    public final TextView tvValue;
    public final View btnCopy;
    private String label;
    private String value;
    private CopyTextListener listener;

    public ClipboardCopyInfoItemBinding(View root) {
        super(root);
        tvLabel = root.findViewById(R.id.tv_label);
        tvValue = root.findViewById(R.id.tv_value);
        btnCopy = root.findViewById(R.id.btn_copy);
    }

    public static ClipboardCopyInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ClipboardCopyInfoItemBinding(inflateRoot(inflater, R.layout.clipboard_copy_info_item, parent, attachToParent));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        invalidateAll();
    }

    public void setListener(CopyTextListener listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        tvLabel.setText(label);
        tvValue.setText(value);
        // At bind time the button gets no listener if either the listener or the value is missing.
        // The lambda reads the value field when tapped, so it passes whatever value is stored
        // then.
        btnCopy.setOnClickListener(listener == null || value == null ? null : v -> listener.onCopyText(v, value));
    }
}
