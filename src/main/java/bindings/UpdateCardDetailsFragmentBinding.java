/*
 * Fills a card's settings screen: the header title, the synonym input's hint, the save button and
 * the PIN-reset text, with resource strings as fallbacks when no translation model is set. The
 * owning UpdateCardsDetailsFragment is handed in through setView. executeBindings writes the texts
 * and, in the same pass, wires the save button to saveSynonym and the reset text to resetPin. Both
 * setters call invalidateAll after storing their value.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.cards.ui.UpdateCardsDetailsFragment;

/**
 * Binding of layout/update_card_details_fragment: a card's settings, its synonym (an input) and
 * the PIN reset; the view saves the synonym and opens the reset.
 */
public class UpdateCardDetailsFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final CardHeaderInfoBinding cardInfo;
    public final TextView tvSynonym;
    public final Button btnSaveSynonym;
    public final TextView tvResetPin;
    private TranslateModel translateModel;
    /**
     * Target of the two click listeners. While it is null, the save button and the reset text have
     * no listener.
     */
    private UpdateCardsDetailsFragment view;

    public UpdateCardDetailsFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        cardInfo = new CardHeaderInfoBinding(root.findViewById(R.id.card_info));
        tvSynonym = root.findViewById(R.id.tv_synonym);
        btnSaveSynonym = root.findViewById(R.id.btn_save_synonym);
        tvResetPin = root.findViewById(R.id.tv_reset_pin);
    }

    public static UpdateCardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UpdateCardDetailsFragmentBinding(inflateRoot(inflater, R.layout.update_card_details_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public UpdateCardsDetailsFragment getView() {
        return view;
    }

    public void setView(UpdateCardsDetailsFragment view) {
        this.view = view;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getCard_update_title() : string(R.string.card_update_title));
        tvSynonym.setHint(t ? translateModel.getSynonym_hint() : string(R.string.synonym_hint));
        btnSaveSynonym.setText(t ? translateModel.getSave() : string(R.string.save));
        tvResetPin.setText(t ? translateModel.getCard_reset_pin() : string(R.string.card_reset_pin));
        // The lambdas read the view field at click time, not at bind time. Setting a null view
        // replaces both listeners with null, so clicks then do nothing.
        btnSaveSynonym.setOnClickListener(view == null ? null : v -> view.saveSynonym());
        tvResetPin.setOnClickListener(view == null ? null : v -> view.resetPin());
    }
}
