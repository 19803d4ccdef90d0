/*
 * Wraps a layout whose root is itself the button, so the constructor casts the root instead of
 * searching it; a root of any other view type fails with ClassCastException. Setting either the
 * text or the listener reapplies both, and a null listener removes the click handler.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import base.BaseFragment;

/**
 * Binding of layout/button_layout: a payment's closing button; it goes on as the listener's
 * navigateAfterPayment says.
 */
public class ButtonLayoutBinding extends BaseBinding {
    public final Button btnAction;
    private BaseFragment listener;
    private String text;

    public ButtonLayoutBinding(View root) {
        super(root);
        btnAction = (Button) root;
    }

    public void setListener(BaseFragment listener) {
        this.listener = listener;
        invalidateAll();
    }

    public void setText(String text) {
        this.text = text;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        btnAction.setText(text);
        btnAction.setOnClickListener(listener == null ? null : v -> listener.navigateAfterPayment());
    }
}
