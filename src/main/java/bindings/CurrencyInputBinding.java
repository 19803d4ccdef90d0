/*
 * Exposes the amount field of the currency_input layout. It binds no data, so callers read and
 * write etAmount directly.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/currency_input: an amount in dinars.
 */
public class CurrencyInputBinding extends BaseBinding {
    public final EditText etAmount;

    public CurrencyInputBinding(View root) {
        super(root);
        // findViewById returns null if the layout has no et_amount view, and the field would then
        // stay null.
        etAmount = root.findViewById(R.id.et_amount);
    }

    public static CurrencyInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CurrencyInputBinding(inflateRoot(inflater, R.layout.currency_input, parent, attachToParent));
    }
}
