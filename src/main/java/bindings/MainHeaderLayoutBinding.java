package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseFragment;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/main_header_layout: a screen's header with its back button, title and spinner.
 * The screen that owns the header (set under whichever name the screen uses) takes the back button.
 */
public class MainHeaderLayoutBinding extends BaseBinding {
    public final TextView btnBack;
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    private String title;
    private BaseFragment presenter;
    private BaseFragment param;
    private BaseFragment handler;

    public MainHeaderLayoutBinding(View root) {
        super(root);
        btnBack = root.findViewById(R.id.btn_back);
        tvTitle = root.findViewById(R.id.tv_title);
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

    public BaseFragment getPresenter() {
        return presenter;
    }

    public void setPresenter(BaseFragment presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    public BaseFragment getParam() {
        return param;
    }

    public void setParam(BaseFragment param) {
        this.param = param;
        invalidateAll();
    }

    public BaseFragment getHandler() {
        return handler;
    }

    public void setHandler(BaseFragment handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        tvTitle.setText(title);
        BaseFragment owner = handler != null ? handler : param != null ? param : presenter;
        btnBack.setOnClickListener(owner == null ? null : v -> owner.onBack());
    }
}
