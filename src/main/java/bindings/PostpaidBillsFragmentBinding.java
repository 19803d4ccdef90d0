/*
 * Drives the unpaid-bills screen. The header title, subtitle, button texts and empty-state text
 * come from the translation model or from resource strings. The bill list flows from setBills into
 * the adapter shown by the RecyclerView. Each setter stores its value and invalidates, and
 * executeBindings then matches the RecyclerView to the current adapter and layout manager before
 * handing the bills to the adapter. Adapter, layout manager and bills can arrive in any order,
 * since each rebind reapplies whatever is currently set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.PostPaidBillsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.PostpaidBillItem;

/**
 * Binding of layout/postpaid_bills_fragment: the unpaid bills (or the empty text), the invoice
 * issuers' page and back.
 */
public class PostpaidBillsFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvSubTitle;
    public final ProgressBar progressBar;
    public final TextView tvEmpty;
    public final RecyclerView postpaidBillsRecyclerView;
    public final Button btnInvoiceIssuers;
    public final Button backButton;
    private TranslateModel translate;
    private PostPaidBillsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<PostpaidBillItem> bills;

    public PostpaidBillsFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        progressBar = root.findViewById(R.id.progress_bar);
        tvEmpty = root.findViewById(R.id.tv_empty);
        postpaidBillsRecyclerView = root.findViewById(R.id.postpaid_bills_recycler_view);
        btnInvoiceIssuers = root.findViewById(R.id.btn_invoice_issuers);
        backButton = root.findViewById(R.id.back_button);
    }

    public static PostpaidBillsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PostpaidBillsFragmentBinding(inflateRoot(inflater, R.layout.postpaid_bills_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public PostPaidBillsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PostPaidBillsAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        invalidateAll();
    }

    public List<PostpaidBillItem> getBills() {
        return bills;
    }

    public void setBills(List<PostpaidBillItem> bills) {
        this.bills = bills;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean t = translate != null;
        mainHeader.setTitle(t ? translate.getPostpaid_bills_title() : string(R.string.postpaid_bills_title));
        tvSubTitle.setText(t ? translate.getPostpaid_bills_sub_title() : string(R.string.postpaid_bills_sub_title));
        tvEmpty.setText(t ? translate.getBill_empty() : string(R.string.bill_empty));
        // The empty text shows only for a loaded but empty list. A null list, meaning nothing has
        // been delivered yet, hides it, and so does any list with at least one bill.
        tvEmpty.setVisibility(bills != null && bills.isEmpty() ? View.VISIBLE : View.GONE);
        btnInvoiceIssuers.setText(t ? translate.getInvoice_issuers() : string(R.string.invoice_issuers));
        backButton.setText(t ? translate.getClose() : string(R.string.close));
        // The identity checks stop repeated rebinds from reattaching the same adapter or layout
        // manager, which would make the RecyclerView rebuild its rows. A null adapter or manager
        // set here detaches the current one.
        if (postpaidBillsRecyclerView.getAdapter() != adapter) postpaidBillsRecyclerView.setAdapter(adapter);
        if (postpaidBillsRecyclerView.getLayoutManager() != layoutManager) postpaidBillsRecyclerView.setLayoutManager(layoutManager);
        // Items are pushed only when both the adapter and the list exist. Every rebind hands the
        // adapter the whole list again, including rebinds triggered by unrelated setters such as
        // setTranslate.
        if (adapter != null && bills != null) adapter.setItems(bills);
    }
}
