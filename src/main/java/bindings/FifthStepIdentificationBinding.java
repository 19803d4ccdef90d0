package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fifth_step_identification.
 */
public class FifthStepIdentificationBinding extends BaseBinding {

    public FifthStepIdentificationBinding(View root) {
        super(root);
    }

    public static FifthStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FifthStepIdentificationBinding(inflateRoot(inflater, R.layout.fifth_step_identification, parent, attachToParent));
    }
}
