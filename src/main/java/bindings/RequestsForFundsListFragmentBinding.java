/*
 * Fills one tab of the requests list. The received flag picks which empty-state text is used. The
 * list given by setRequests is handed to the adapter shown by the RecyclerView, and the empty text
 * shows only for a loaded but empty list. Each setter invalidates, so executeBindings reapplies
 * all of this whatever order the setters are called in.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.RequestsForFundsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.RequestForFundsModel;

/**
 * Binding of layout/requests_for_funds_list_fragment: one tab's requests, or its empty text.
 */
public class RequestsForFundsListFragmentBinding extends BaseBinding {
    public final RecyclerView requestsRecyclerView;
    public final TextView tvEmpty;
    public final ProgressBar progressBar;
    private TranslateModel translate;
    /**
     * Chooses between the received and sent empty-state texts; it does not filter the list.
     */
    private boolean received;
    private RequestsForFundsAdapter adapter;
    private List<RequestForFundsModel> requests;

    public RequestsForFundsListFragmentBinding(View root) {
        super(root);
        requestsRecyclerView = root.findViewById(R.id.requests_recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static RequestsForFundsListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestsForFundsListFragmentBinding(inflateRoot(inflater, R.layout.requests_for_funds_list_fragment, parent, attachToParent));
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public void setReceived(boolean received) {
        this.received = received;
        invalidateAll();
    }

    public void setAdapter(RequestsForFundsAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public void setRequests(List<RequestForFundsModel> requests) {
        this.requests = requests;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        tvEmpty.setText(received
                ? (t ? translate.getRequests_for_funds_received_empty() : string(R.string.requests_for_funds_received_empty))
                : (t ? translate.getRequests_for_funds_sent_empty() : string(R.string.requests_for_funds_sent_empty)));
        // A null list hides the empty text, just as a non-empty list does; only an empty, non-null
        // list shows it.
        tvEmpty.setVisibility(requests != null && requests.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is attached only when it differs from the current one, so rebinds do not
        // reattach it. No layout manager is set by this binding.
        if (requestsRecyclerView.getAdapter() != adapter) requestsRecyclerView.setAdapter(adapter);
        // Once both the adapter and the list are present, the full list goes to the adapter on
        // every rebind.
        if (adapter != null && requests != null) adapter.setItems(requests);
    }
}
