/*
 * Binds the first identification step: a main header, a step header, an image of the scanned
 * document, a capture button and a next button. setTranslateModel stores the model and calls
 * invalidateAll. executeBindings writes the two titles and both button labels, each from the model
 * or its string resource. ivScannedId is looked up but not filled here, and neither button gets a
 * listener.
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
 * Binding of layout/first_step_identification: the photo of the ID document's front.
 */
public class FirstStepIdentificationBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final IdentificationStepHeaderBinding illustration;
    /**
     * Looked up only; the image is set by whoever holds the binding.
     */
    public final ImageView ivScannedId;
    public final Button captureButton;
    public final Button btnNext;
    private TranslateModel translateModel;

    public FirstStepIdentificationBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        illustration = new IdentificationStepHeaderBinding(root.findViewById(R.id.illustration));
        ivScannedId = root.findViewById(R.id.iv_scanned_id);
        captureButton = root.findViewById(R.id.capture_button);
        btnNext = root.findViewById(R.id.btn_next);
    }

    public static FirstStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FirstStepIdentificationBinding(inflateRoot(inflater, R.layout.first_step_identification, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The model is read once so all texts in a pass come from the same model.
        TranslateModel t = translateModel;
        mainHeader.setTitle(t != null ? t.getIdentity_title() : string(R.string.identity_title));
        illustration.setTitle(t != null ? t.getStep_1_title() : string(R.string.step_1_title));
        // The capture button and the next button take their labels from the media and next-step
        // titles, each falling back to its own resource.
        captureButton.setText(t != null ? t.getAdd_media_button_title() : string(R.string.add_media_button_title));
        btnNext.setText(t != null ? t.getNext_step_button_title() : string(R.string.next_step_button_title));
    }
}
