/*
 * Wraps the identification steps header: one illustration image under two names and a step title
 * text. The title is the only bound value: setTitle stores it and calls invalidateAll, and
 * executeBindings copies it into the title view. The image is not changed here, so each screen
 * sets its own step picture through either field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/identification_step_header: the five steps' illustration (the screens colour
 * their own step) and the step's title. Screens name the illustration in two ways.
 */
public class IdentificationStepHeaderBinding extends BaseBinding {
    public final ImageView illustrationImage;
    public final ImageView ivSteps;
    public final TextView tvStepTitle;
    private String title;

    public IdentificationStepHeaderBinding(View root) {
        super(root);
        illustrationImage = root.findViewById(R.id.illustration_image);
        // This is the same ImageView as illustrationImage; both names refer to one view.
        ivSteps = illustrationImage;
        tvStepTitle = root.findViewById(R.id.tv_step_title);
    }

    public static IdentificationStepHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new IdentificationStepHeaderBinding(inflateRoot(inflater, R.layout.identification_step_header, parent, attachToParent));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        tvStepTitle.setText(title);
    }
}
