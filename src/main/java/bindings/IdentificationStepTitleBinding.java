/*
 * Only inflates the step title layout and hands its root to the base class; it looks up no
 * children and binds no data.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/identification_step_title.
 */
public class IdentificationStepTitleBinding extends BaseBinding {

    public IdentificationStepTitleBinding(View root) {
        super(root);
    }

    public static IdentificationStepTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new IdentificationStepTitleBinding(inflateRoot(inflater, R.layout.identification_step_title, parent, attachToParent));
    }
}
