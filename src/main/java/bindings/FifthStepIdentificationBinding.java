/*
 * Binds the fifth identification step: a main header, a step header, a description and one action
 * button. setTranslateModel stores the model and calls invalidateAll. executeBindings sets the two
 * titles, the description and the button label, each from the model or, without one, from its
 * string resource. The button gets no listener here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/fifth_step_identification: the user confirms the data taken from the document.
 */
public class FifthStepIdentificationBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final IdentificationStepHeaderBinding illustration;
    public final TextView tvDescription;
    public final Button actionButton;
    private TranslateModel translateModel;

    public FifthStepIdentificationBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        // The step header is a nested binding found under R.id.illustration; its title goes
        // through setTitle.
        illustration = new IdentificationStepHeaderBinding(root.findViewById(R.id.illustration));
        tvDescription = root.findViewById(R.id.tv_description);
        actionButton = root.findViewById(R.id.action_button);
    }

    public static FifthStepIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FifthStepIdentificationBinding(inflateRoot(inflater, R.layout.fifth_step_identification, parent, attachToParent));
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
        // The model is read once so all four texts in a pass come from the same model.
        TranslateModel t = translateModel;
        // The main header carries the identity title shared by the steps, while the step header
        // carries this step's own title.
        mainHeader.setTitle(t != null ? t.getIdentity_title() : string(R.string.identity_title));
        illustration.setTitle(t != null ? t.getStep_5_title() : string(R.string.step_5_title));
        tvDescription.setText(t != null ? t.getStep_5_sub_title() : string(R.string.step_5_sub_title));
        actionButton.setText(t != null ? t.getConfirm() : string(R.string.confirm));
    }
}
