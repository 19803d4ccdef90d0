/*
 * Wraps the inflated invoice-issuer page's views: a header binding, a progress bar and a web view,
 * each found by id in the given root, plus a title that executeBindings copies into the header.
 * Setting the title stores it and then calls invalidateAll, so the title reaches the header only
 * through executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fragment_add_invoice_issuer: a titled web page (the invoice issuers).
 */
public class FragmentAddInvoiceIssuerBinding extends BaseBinding {
    public final MainHeaderLayoutBinding toolbar;
    public final ProgressBar progressBar;
    public final WebView webView;
    private String title;

    public FragmentAddInvoiceIssuerBinding(View root) {
        super(root);
        toolbar = new MainHeaderLayoutBinding(root.findViewById(R.id.toolbar));
        progressBar = own(root, R.id.progress_bar);
        webView = root.findViewById(R.id.web_view);
    }

    public static FragmentAddInvoiceIssuerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentAddInvoiceIssuerBinding(inflateRoot(inflater, R.layout.fragment_add_invoice_issuer, parent, attachToParent));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // A null title is passed to the header binding unchanged.
        toolbar.setTitle(title);
    }
}
