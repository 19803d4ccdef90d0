/*
 * Binds the family requests screen: a header, a refresh layout, a request list and a close text.
 * Setters store the translation model, a refresh colour, the FamilyRequestsAdapter and a layout
 * manager, and each calls invalidateAll. executeBindings writes the header title and the close
 * text, applies the colour, and attaches the adapter and the layout manager.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ij.FamilyRequestsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/family_requests_fragment: the requests to join a family.
 */
public class FamilyRequestsFragmentBinding extends BaseBinding {
    public final HeaderLayoutBinding toolbar;
    public final SwipeRefreshLayout swiperefresh;
    public final RecyclerView requestsRecyclerView;
    public final TextView tvFamilyRequestsBack;
    private TranslateModel translateModel;
    /**
     * A colour resource id; 0 is the unset value and leaves the refresh indicator's colours alone.
     */
    private int refreshColor;
    private FamilyRequestsAdapter adapter;
    private LinearLayoutManager layoutManager;

    public FamilyRequestsFragmentBinding(View root) {
        super(root);
        toolbar = new HeaderLayoutBinding(root.findViewById(R.id.toolbar));
        swiperefresh = root.findViewById(R.id.swiperefresh);
        requestsRecyclerView = root.findViewById(R.id.requests_recycler_view);
        tvFamilyRequestsBack = root.findViewById(R.id.tv_family_requests_back);
    }

    public static FamilyRequestsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyRequestsFragmentBinding(inflateRoot(inflater, R.layout.family_requests_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public int getRefreshColor() {
        return refreshColor;
    }

    public void setRefreshColor(int refreshColor) {
        this.refreshColor = refreshColor;
        invalidateAll();
    }

    public FamilyRequestsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FamilyRequestsAdapter adapter) {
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
        // The title reuses the show_family_requests text, the same one the family screen's button
        // uses.
        toolbar.setTitle(translateModel != null ? translateModel.getShow_family_requests() : string(R.string.show_family_requests));
        tvFamilyRequestsBack.setText(translateModel != null ? translateModel.getClose() : string(R.string.close));
        // The id goes to setColorSchemeResources, so it must be a colour resource id, not an ARGB
        // value; 0 skips the call.
        if (refreshColor != 0) swiperefresh.setColorSchemeResources(refreshColor);
        // The adapter follows the field even when it is null. Unlike the cards list, the adapter
        // is attached here before the layout manager.
        if (requestsRecyclerView.getAdapter() != adapter) requestsRecyclerView.setAdapter(adapter);
        // A null layoutManager keeps any manager already on the list instead of clearing it, and
        // the same manager is never set twice.
        if (layoutManager != null && requestsRecyclerView.getLayoutManager() != layoutManager) {
            requestsRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
