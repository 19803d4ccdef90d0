package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/title_header_layout: a screen's title and its spinner.
 */
public class TitleHeaderLayoutBinding extends BaseBinding {
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    private String title;

    public TitleHeaderLayoutBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static TitleHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TitleHeaderLayoutBinding(inflateRoot(inflater, R.layout.title_header_layout, parent, attachToParent));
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
        tvTitle.setText(title);
    }
}
