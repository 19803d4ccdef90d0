package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/third_step_identification.
 */
public class ThirdStepIdentificationBinding extends BaseBinding {

    public ThirdStepIdentificationBinding(View root) {
        super(root);
    }

    public static ThirdStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ThirdStepIdentificationBinding(inflateRoot(inflater, R.layout.third_step_identification, parent, attachToParent));
    }
}
