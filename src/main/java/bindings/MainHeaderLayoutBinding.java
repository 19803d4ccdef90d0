/*
 * Keeps a header's title, listener fragment and colour resource in three variables and redraws the
 * header from them in executeBindings. Each setter stores its variable and calls invalidateAll;
 * the six listener-style setter pairs all read and write the same listener field, so whichever was
 * set last wins. Parent bindings build it over a nested root found by id rather than inflating it,
 * and set its title from their own executeBindings.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseFragment;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/main_header_layout: a screen's title bar with its back, progress and menu.
 * The screens name the back's owner listener, handler, presenter, fragment, view or param: one
 * variable. Its back goes one screen back (BaseFragment.onNavigateBack).
 */
public class MainHeaderLayoutBinding extends BaseBinding {
    public final TextView ivNavigateBack;
    public final View btnBack;
    public final View backIcon;
    public final View menuIcon;
    public final TextView tvHeaderTitle;
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    private String title;
    private BaseFragment listener;
    private int headerColor;

    public MainHeaderLayoutBinding(View root) {
        super(root);
        ivNavigateBack = root.findViewById(R.id.iv_navigate_back);
        // btnBack and backIcon are the very same view as ivNavigateBack, so a change to one shows
        // on all three.
        btnBack = ivNavigateBack;
        backIcon = ivNavigateBack;
        menuIcon = root.findViewById(R.id.iv_menu);
        tvHeaderTitle = root.findViewById(R.id.tv_header_title);
        // tvTitle is the same TextView as tvHeaderTitle.
        tvTitle = tvHeaderTitle;
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static MainHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MainHeaderLayoutBinding(inflateRoot(inflater, R.layout.main_header_layout, parent, attachToParent));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public BaseFragment getListener() {
        return listener;
    }

    public void setListener(BaseFragment listener) {
        this.listener = listener;
        invalidateAll();
    }

    public BaseFragment getHandler() {
        return listener;
    }

    public void setHandler(BaseFragment handler) {
        setListener(handler);
    }

    public BaseFragment getPresenter() {
        return listener;
    }

    public void setPresenter(BaseFragment presenter) {
        setListener(presenter);
    }

    public BaseFragment getFragment() {
        return listener;
    }

    public void setFragment(BaseFragment fragment) {
        setListener(fragment);
    }

    /**
     * Returns the shared listener fragment, not an Android View.
     */
    public BaseFragment getView() {
        return listener;
    }

    public void setView(BaseFragment view) {
        setListener(view);
    }

    public BaseFragment getParam() {
        return listener;
    }

    public void setParam(BaseFragment param) {
        setListener(param);
    }

    /** The colour (resource) of the bar. */
    public int getColor() {
        return headerColor;
    }

    /**
     * colorRes is a colour resource id, resolved with ContextCompat.getColor against the root's
     * context when bindings run; 0 means no colour.
     */
    public void setColor(int colorRes) {
        headerColor = colorRes;
        invalidateAll();
    }

    public void setHeaderColor(int colorRes) {
        setColor(colorRes);
    }

    public void setBackgroundColor(int colorRes) {
        setColor(colorRes);
    }

    @Override
    protected void executeBindings() {
        tvHeaderTitle.setText(title);
        // A null listener hides the back arrow (GONE, so it takes no space) and clears its click
        // listener; otherwise the arrow shows, and a tap calls onNavigateBack on whichever
        // fragment is stored when it is tapped.
        ivNavigateBack.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        ivNavigateBack.setOnClickListener(listener == null ? null : v -> listener.onNavigateBack());
        // With headerColor 0 the root's background is left as it is, so setting 0 after a colour
        // keeps that colour.
        if (headerColor != 0) {
            getRoot().setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), headerColor));
        }
    }
}
