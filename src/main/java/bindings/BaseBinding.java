package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * What the bindings of this app share; the data-binding compiler would write each binding whole.
 * A variable's setter keeps its value and calls invalidateAll, which runs executeBindings at once:
 * there each binding applies its variables to its views, as its layout's expressions would.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    /**
     * Inflates layout with parent's layout parameters and adds the root to parent when asked.
     */
    protected static View inflateRoot(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }

    /**
     * The view with that id among the layout's own (the root's children), not one of an include that
     * reuses the id, as the data-binding compiler binds it.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T own(View root, int id) {
        ViewGroup layout = (ViewGroup) root;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getId() == id) return (T) layout.getChildAt(i);
        }
        return null;
    }

    /**
     * A string resource in the root's language, for texts that no translation gives.
     */
    protected String string(int stringRes) {
        return getRoot().getContext().getString(stringRes);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
