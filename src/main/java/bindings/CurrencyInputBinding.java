package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/currency_input.
 */
public class CurrencyInputBinding extends BaseBinding {

    public CurrencyInputBinding(View root) {
        super(root);
    }

    public static CurrencyInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CurrencyInputBinding(inflateRoot(inflater, R.layout.currency_input, parent, attachToParent));
    }
}
