/*
 * Binds the family pager's page for adding a sub-wallet. setTranslateModel stores the model and
 * calls invalidateAll, and executeBindings writes the one text on the page.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/family_wallet_add_child_card_layout: the family pager's page for adding a sub-wallet.
 */
public class FamilyWalletAddChildCardLayoutBinding extends BaseBinding {
    public final TextView tvAddSubwallet;
    private TranslateModel translateModel;

    public FamilyWalletAddChildCardLayoutBinding(View root) {
        super(root);
        tvAddSubwallet = root.findViewById(R.id.tv_add_subwallet);
    }

    public static FamilyWalletAddChildCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyWalletAddChildCardLayoutBinding(inflateRoot(inflater, R.layout.family_wallet_add_child_card_layout, parent, attachToParent));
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
        // While no model is set, the text comes from the add_new_subwallet_family resource, so the
        // page is never blank.
        tvAddSubwallet.setText(translateModel != null ? translateModel.getAdd_new_subwallet_family() : string(R.string.add_new_subwallet_family));
    }
}
