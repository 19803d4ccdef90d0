/*
 * Lays out the second identification step: a header, a step indicator, an image view for the
 * scanned document, and camera and next buttons. executeBindings sets the header title, the step
 * title and both button texts from the translation model or from resource strings. setTranslate
 * invalidates to refresh them. This binding handles neither the image nor any button clicks.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/second_step_identification: the photo of the ID document's back.
 */
public class SecondStepIdentificationBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final IdentificationStepHeaderBinding stepIndicator;
    public final ImageView ivScannedId;
    public final Button btnCamera;
    public final Button btnNext;
    private TranslateModel translate;

    public SecondStepIdentificationBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        // The step indicator wraps the view with id illustration and gets its title through
        // setTitle in executeBindings.
        stepIndicator = new IdentificationStepHeaderBinding(root.findViewById(R.id.illustration));
        ivScannedId = root.findViewById(R.id.iv_scanned_id);
        // The field btnCamera holds the view with id capture_button.
        btnCamera = root.findViewById(R.id.capture_button);
        btnNext = root.findViewById(R.id.btn_next);
    }

    public static SecondStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SecondStepIdentificationBinding(inflateRoot(inflater, R.layout.second_step_identification, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The step title uses the step-2 string, which marks this screen as the second step.
        TranslateModel t = translate;
        mainHeader.setTitle(t != null ? t.getIdentity_title() : string(R.string.identity_title));
        stepIndicator.setTitle(t != null ? t.getStep_2_title() : string(R.string.step_2_title));
        btnCamera.setText(t != null ? t.getAdd_media_button_title() : string(R.string.add_media_button_title));
        btnNext.setText(t != null ? t.getNext_step_button_title() : string(R.string.next_step_button_title));
    }
}
