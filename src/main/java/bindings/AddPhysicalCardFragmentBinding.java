/*
 * Holds the add-physical-card screen's views and fills the header, both hints and the button text
 * from a TranslateModel, or from string resources while none is set. setTranslateModel stores the
 * model and applies it at once through invalidateAll and executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/add_physcial_card_fragment: a physical card's number and expiry.
 */
public class AddPhysicalCardFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final EditText cardNumberField;
    public final EditText expiryDateField;
    public final Button submitButton;
    /**
     * Null until setTranslateModel is called; while it is null, all texts come from resources.
     */
    private TranslateModel translateModel;

    public AddPhysicalCardFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardNumberField = root.findViewById(R.id.card_number_field);
        expiryDateField = root.findViewById(R.id.expiry_date_field);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static AddPhysicalCardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddPhysicalCardFragmentBinding(inflateRoot(inflater, R.layout.add_physcial_card_fragment, parent, attachToParent));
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
        // The null test is made once and the title string is reused, so the header and the submit
        // button always show the same text, whether translated or not.
        boolean t = translateModel != null;
        String title = t ? translateModel.getAdd_physical_card() : string(R.string.add_physical_card);
        mainHeader.setTitle(title);
        cardNumberField.setHint(t ? translateModel.getEnter_card_number() : string(R.string.enter_card_number));
        expiryDateField.setHint(t ? translateModel.getCard_holder_date_expire() : string(R.string.card_holder_date_expire));
        submitButton.setText(title);
    }
}
