/*
 * Fills the screen for editing one sub-wallet. It sets the labels of the identify, rename and
 * delete buttons and the alias input's hint, and wires rename and delete to the fragment. The
 * translation model and the fragment come in through setters that call invalidateAll.
 * executeBindings writes the texts first and adds the two listeners only when a fragment is set.
 * The header, alias, status and block views are exposed as fields but are not written by
 * executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.family.UpdateSubwalletFragment;

/**
 * Binding of layout/update_subwallet_fragment: one sub-wallet's alias and request status, block or
 * unblock, identification, a new alias, and deleting it.
 */
public class UpdateSubwalletFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView aliasHeader;
    public final TextView aliasText;
    public final TextView statusText;
    public final Button blockButton;
    public final Button identifyMeButton;
    public final EditText aliasInput;
    public final Button renameButton;
    public final Button deleteButton;
    private TranslateModel translateModel;
    private UpdateSubwalletFragment fragment;

    public UpdateSubwalletFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        aliasHeader = root.findViewById(R.id.alias_header);
        aliasText = root.findViewById(R.id.alias_text);
        statusText = root.findViewById(R.id.status_text);
        blockButton = root.findViewById(R.id.block_button);
        identifyMeButton = root.findViewById(R.id.identify_me_button);
        aliasInput = root.findViewById(R.id.alias_input);
        renameButton = root.findViewById(R.id.rename_button);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    public static UpdateSubwalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UpdateSubwalletFragmentBinding(inflateRoot(inflater, R.layout.update_subwallet_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public UpdateSubwalletFragment getFragment() {
        return fragment;
    }

    public void setFragment(UpdateSubwalletFragment fragment) {
        this.fragment = fragment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        TranslateModel t = translateModel;
        identifyMeButton.setText(t != null ? t.getConfirm_your_identity() : string(R.string.confirm_your_identity));
        aliasInput.setHint(t != null ? t.getName_of_subwallet() : string(R.string.name_of_subwallet));
        renameButton.setText(t != null ? t.getChange_sub_wallet() : string(R.string.change_sub_wallet));
        deleteButton.setText(t != null ? t.getDelete_sub_wallet() : string(R.string.delete_sub_wallet));
        // With no fragment the method stops after the texts, so listeners set by an earlier pass
        // stay attached and are not cleared.
        if (fragment == null) return;
        // On click, the text currently in the alias input is sent, together with the fragment's
        // sub-wallet id, to its presenter's rename. An empty input is passed as an empty string,
        // since no check is made here.
        renameButton.setOnClickListener(v -> fragment.getPresenter().rename(fragment.getSubwalletId(), aliasInput.getText().toString()));
        // For delete, this binding calls only the fragment's showDeleteDialog; it makes no
        // presenter call.
        deleteButton.setOnClickListener(v -> fragment.showDeleteDialog());
    }
}
