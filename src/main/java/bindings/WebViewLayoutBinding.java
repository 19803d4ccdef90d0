/*
 * Holds a web page screen with a titled header, a progress view, the WebView and an accept-button
 * container. The constructor shows the header's close button. setTitle stores the title and calls
 * invalidateAll, and executeBindings copies the stored title into the header's text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/web_view_layout: a web page under its titled header, with the accept button
 * that the terms show during a registration.
 */
public class WebViewLayoutBinding extends BaseBinding {
    public final TitleHeaderLayoutBinding header;
    public final View progressBar;
    public final WebView webView;
    public final View buttonContainer;
    public final Button acceptButton;
    private String title;

    public WebViewLayoutBinding(View root) {
        super(root);
        header = new TitleHeaderLayoutBinding(root.findViewById(R.id.header));
        // Made visible once, at construction; nothing in this binding hides it again.
        header.closeButton.setVisibility(View.VISIBLE);
        progressBar = own(root, R.id.progress_bar);
        webView = root.findViewById(R.id.web_view);
        buttonContainer = root.findViewById(R.id.button_container);
        acceptButton = root.findViewById(R.id.accept_button);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WebViewLayoutBinding(inflateRoot(inflater, R.layout.web_view_layout, parent, attachToParent));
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
        // A null title shows as empty text, since TextView treats null as an empty string.
        header.titleText.setText(title);
    }
}
