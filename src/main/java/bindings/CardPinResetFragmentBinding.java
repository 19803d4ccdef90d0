/*
 * Holds the PIN-reset screen: the header, the card's header info, the PIN field and the save
 * button. executeBindings writes the title, the PIN hint and the button text from the translation,
 * or from string resources while the translation is null.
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
 * Binding of layout/card_pin_reset_fragment: a card and its new PIN.
 */
public class CardPinResetFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final CardHeaderInfoBinding cardInfo;
    public final EditText etPin;
    public final Button btnSave;
    /**
     * Null until setTranslateModel is called; each call rewrites all three texts at once.
     */
    private TranslateModel translateModel;

    public CardPinResetFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardInfo = new CardHeaderInfoBinding(root.findViewById(R.id.card_info));
        etPin = root.findViewById(R.id.et_pin);
        btnSave = root.findViewById(R.id.btn_save);
    }

    public static CardPinResetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardPinResetFragmentBinding(inflateRoot(inflater, R.layout.card_pin_reset_fragment, parent, attachToParent));
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The null test is made once, so all three texts come from the same source: all translated
        // or all from resources.
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getCard_reset_pin() : string(R.string.card_reset_pin));
        etPin.setHint(t ? translateModel.getPin_card() : string(R.string.pin_card));
        btnSave.setText(t ? translateModel.getSave() : string(R.string.save));
    }
}
