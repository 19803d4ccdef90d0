/*
 * Holds the transactions screen: a back control, a title, a spinner, the list and an empty-state
 * text. The translation model, adapter and layout manager are set from outside through setters
 * that each call invalidateAll. executeBindings then writes the two texts and attaches the adapter
 * and layout manager to the RecyclerView. This binding never changes the visibility of the
 * spinner, the list or the empty text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TransactionsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/transactions_fragment: a transactions list with its title, spinner and empty state.
 */
public class TransactionsFragmentBinding extends BaseBinding {
    public final View btnBack;
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    public final RecyclerView transactionsRecyclerView;
    public final TextView tvEmptyTransactions;
    private TranslateModel translate;
    /**
     * Attached to the list in executeBindings. It may be null, and then any adapter the list
     * already has is detached.
     */
    private TransactionsAdapter adapter;
    /**
     * Applied only when non-null. A LinearLayoutManager can be attached to only one RecyclerView
     * at a time, so this instance must not also be given to another list.
     */
    private LinearLayoutManager layoutManager;

    public TransactionsFragmentBinding(View root) {
        super(root);
        btnBack = root.findViewById(R.id.btn_back);
        tvTitle = root.findViewById(R.id.tv_title);
        progressBar = root.findViewById(R.id.progress_bar);
        transactionsRecyclerView = root.findViewById(R.id.transactions_recycler_view);
        tvEmptyTransactions = root.findViewById(R.id.tv_empty_transactions);
    }

    public static TransactionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TransactionsFragmentBinding(inflateRoot(inflater, R.layout.transactions_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public TransactionsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TransactionsAdapter adapter) {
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
        tvTitle.setText(translate != null ? translate.getTransaction_title() : string(R.string.transaction_title));
        tvEmptyTransactions.setText(translate != null ? translate.getTransactions_empty() : string(R.string.transactions_empty));
        // The adapter is compared by reference, so a rebind that keeps the same adapter skips
        // setAdapter, which would make the RecyclerView drop and rebuild its item views. A new
        // adapter or a null one is always applied.
        if (transactionsRecyclerView.getAdapter() != adapter) transactionsRecyclerView.setAdapter(adapter);
        // A null manager is skipped, so the list keeps the manager it already has. The identity
        // check also avoids resetting the same manager on every rebind.
        if (layoutManager != null && transactionsRecyclerView.getLayoutManager() != layoutManager) {
            transactionsRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
