package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/code_layout.
 */
public class CodeLayoutBinding extends BaseBinding {

    public CodeLayoutBinding(View root) {
        super(root);
    }

    public static CodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CodeLayoutBinding(inflateRoot(inflater, R.layout.code_layout, parent, attachToParent));
    }
}
