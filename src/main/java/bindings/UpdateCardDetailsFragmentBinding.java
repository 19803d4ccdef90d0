package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/update_card_details_fragment.
 */
public class UpdateCardDetailsFragmentBinding extends BaseBinding {

    public UpdateCardDetailsFragmentBinding(View root) {
        super(root);
    }

    public static UpdateCardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UpdateCardDetailsFragmentBinding(inflateRoot(inflater, R.layout.update_card_details_fragment, parent, attachToParent));
    }
}
