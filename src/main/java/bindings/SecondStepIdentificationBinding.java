package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/second_step_identification.
 */
public class SecondStepIdentificationBinding extends BaseBinding {

    public SecondStepIdentificationBinding(View root) {
        super(root);
    }

    public static SecondStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SecondStepIdentificationBinding(inflateRoot(inflater, R.layout.second_step_identification, parent, attachToParent));
    }
}
