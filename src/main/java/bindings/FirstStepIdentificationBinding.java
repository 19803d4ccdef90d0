package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/first_step_identification.
 */
public class FirstStepIdentificationBinding extends BaseBinding {

    public FirstStepIdentificationBinding(View root) {
        super(root);
    }

    public static FirstStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FirstStepIdentificationBinding(inflateRoot(inflater, R.layout.first_step_identification, parent, attachToParent));
    }
}
