package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fourth_step_identification.
 */
public class FourthStepIdentificationBinding extends BaseBinding {

    public FourthStepIdentificationBinding(View root) {
        super(root);
    }

    public static FourthStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FourthStepIdentificationBinding(inflateRoot(inflater, R.layout.fourth_step_identification, parent, attachToParent));
    }
}
