/*
 * Wraps the code_layout view, whose root is itself the TextView, so no lookup is needed.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/code_layout: a code to show at the counter.
 */
public class CodeLayoutBinding extends BaseBinding {
    public final TextView tvCode;

    public CodeLayoutBinding(View root) {
        super(root);
        // The cast relies on the layout's root being a TextView; any other root type throws
        // ClassCastException here.
        tvCode = (TextView) root;
    }

    public static CodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CodeLayoutBinding(inflateRoot(inflater, R.layout.code_layout, parent, attachToParent));
    }
}
