package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/identification_step_header.
 */
public class IdentificationStepHeaderBinding extends BaseBinding {

    public IdentificationStepHeaderBinding(View root) {
        super(root);
    }

    public static IdentificationStepHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new IdentificationStepHeaderBinding(inflateRoot(inflater, R.layout.identification_step_header, parent, attachToParent));
    }
}
