/*
 * Holds the add-sub-wallet screen's views: the header, the alias field, the phone-or-e-mail
 * section and the submit button. Two variables drive it: a TranslateModel for the texts, with
 * string resources as fallback, and an AddSubwalletFragment whose onSubmit runs when the button is
 * tapped. Each setter stores its value and then reapplies both variables at once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.family.AddSubwalletFragment;

/**
 * Binding of layout/add_sub_wallet_fragment: a sub-wallet's alias and its owner's phone or e-mail.
 */
public class AddSubWalletFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final EditText aliasInput;
    public final SwitchMsisdnEmailInputLayoutBinding contactInput;
    public final Button btnSubmit;
    private TranslateModel translateModel;
    /**
     * While this is null, the submit button has no click listener.
     */
    private AddSubwalletFragment handler;

    public AddSubWalletFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        aliasInput = root.findViewById(R.id.alias_input);
        contactInput = new SwitchMsisdnEmailInputLayoutBinding(root.findViewById(R.id.contact_input_layout));
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static AddSubWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AddSubWalletFragmentBinding(inflateRoot(inflater, R.layout.add_sub_wallet_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public AddSubwalletFragment getHandler() {
        return handler;
    }

    public void setHandler(AddSubwalletFragment handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        TranslateModel t = translateModel;
        mainHeader.setTitle(t != null ? t.getAdd_subwallet_title() : string(R.string.add_subwallet_title));
        aliasInput.setHint(t != null ? t.getName_of_subwallet() : string(R.string.name_of_subwallet));
        btnSubmit.setText(t != null ? t.getAdd_subwallet_button_title() : string(R.string.add_subwallet_button_title));
        // Passing null clears any earlier listener, so setHandler(null) leaves the button doing
        // nothing when tapped. The lambda reads the handler field at tap time, not when the
        // listener is set.
        btnSubmit.setOnClickListener(handler == null ? null : v -> handler.onSubmit());
    }
}
