package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_header_info.
 */
public class CardHeaderInfoBinding extends BaseBinding {

    public CardHeaderInfoBinding(View root) {
        super(root);
    }

    public static CardHeaderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardHeaderInfoBinding(inflateRoot(inflater, R.layout.card_header_info, parent, attachToParent));
    }
}
