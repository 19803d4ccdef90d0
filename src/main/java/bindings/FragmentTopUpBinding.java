/*
 * Binds the card top-up web page: a header binding, a progress bar and a web view, plus a title
 * that executeBindings hands to the header. It has the same shape as the invoice-issuer page
 * binding, with the header found under main_header, and adds a two-argument inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/fragment_top_up: a titled web page (the card top-up).
 */
public class FragmentTopUpBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final ProgressBar progressBar;
    public final WebView webView;
    private String title;

    public FragmentTopUpBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        progressBar = own(root, R.id.progress_bar);
        webView = root.findViewById(R.id.web_view);
    }

    public static FragmentTopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentTopUpBinding(inflateRoot(inflater, R.layout.fragment_top_up, parent, attachToParent));
    }

    /**
     * Passes false for attachToParent, leaving it to the caller to add the root to the parent.
     */
    public static FragmentTopUpBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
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
        mainHeader.setTitle(title);
    }
}
