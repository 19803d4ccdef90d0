/*
 * Binds layout/card_actions_layout, with no views or variables of its own. inflate uses parent's
 * layout parameters and adds the root to parent only when asked.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/card_actions_layout.
 */
public class CardActionsLayoutBinding extends BaseBinding {

    public CardActionsLayoutBinding(View root) {
        super(root);
    }

    public static CardActionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardActionsLayoutBinding(inflateRoot(inflater, R.layout.card_actions_layout, parent, attachToParent));
    }
}
