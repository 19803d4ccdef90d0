package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jj.FamilyRequestsView;
import rs.fenlevik.pttandroidapp.R;

/**
 * Binding of layout/header_layout: a list screen's toolbar, whose back button its action takes.
 */
public class HeaderLayoutBinding extends BaseBinding {
    public final TextView btnBack;
    public final TextView tvTitle;
    private FamilyRequestsView action;
    private String title;

    public HeaderLayoutBinding(View root) {
        super(root);
        btnBack = root.findViewById(R.id.btn_back);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HeaderLayoutBinding(inflateRoot(inflater, R.layout.header_layout, parent, attachToParent));
    }

    public FamilyRequestsView getAction() {
        return action;
    }

    public void setAction(FamilyRequestsView action) {
        this.action = action;
        invalidateAll();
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
        btnBack.setOnClickListener(action == null ? null : v -> action.navigateBack());
    }
}
