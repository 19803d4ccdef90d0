/*
 * Setters store the TranslateModel, a highlight value, the list adapter and its layout manager,
 * and each calls invalidateAll. executeBindings then sets the header and both button texts from
 * the model, or from string resources while it is null. It also styles the approve button and
 * attaches the adapter and manager to the persons list. The button clicks and the nested details
 * binding are not handled here, so the holder must set them.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import sj.ShareTransactionAdapter;

/**
 * Binding of layout/share_transaction_fragment: the transaction, its persons with their shares and
 * statuses, approve and cancel.
 */
public class ShareTransactionFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final DetailsShareTransactionItemBinding transactionDetails;
    public final RecyclerView personsRecyclerView;
    public final Button btnApprove;
    public final Button btnCancel;
    private TranslateModel model;
    /**
     * Zero means unset. A non-zero value is passed to setBackgroundResource, so it is used as a
     * resource id.
     */
    private int highlightColor;
    private ShareTransactionAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ShareTransactionFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        transactionDetails = new DetailsShareTransactionItemBinding(root.findViewById(R.id.transaction_details));
        personsRecyclerView = root.findViewById(R.id.persons_recycler_view);
        btnApprove = root.findViewById(R.id.btn_approve);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static ShareTransactionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShareTransactionFragmentBinding(inflateRoot(inflater, R.layout.share_transaction_fragment, parent, attachToParent));
    }

    public TranslateModel getModel() {
        return model;
    }

    public void setModel(TranslateModel model) {
        this.model = model;
        invalidateAll();
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        invalidateAll();
    }

    public ShareTransactionAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ShareTransactionAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mainHeader.setTitle(model != null ? model.getShare_payment_title() : string(R.string.share_payment_title));
        btnApprove.setText(model != null ? model.getShare_transaction_btn() : string(R.string.share_transaction_btn));
        btnCancel.setText(model != null ? model.getCancel() : string(R.string.cancel));
        // Skipped at zero, so the button keeps the background from the layout until a non-zero
        // value is set.
        if (highlightColor != 0) btnApprove.setBackgroundResource(highlightColor);
        // Compared by identity, so a rebind caused by a text or colour change does not replace the
        // list's adapter and rebuild its rows. A null adapter set here does detach one already
        // attached.
        if (personsRecyclerView.getAdapter() != adapter) personsRecyclerView.setAdapter(adapter);
        // A null manager is skipped rather than applied, so a manager once attached stays until a
        // different one is set.
        if (layoutManager != null && personsRecyclerView.getLayoutManager() != layoutManager) {
            personsRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
