/*
 * Holds the requests-for-funds screen: a header plus a tab layout and a view pager, which this
 * binding exposes but never configures. The header title comes from the presenter's translation
 * model, or from the resource string when the presenter or its model is null. setModel
 * invalidates, so executeBindings reapplies the title.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import tj.RequestsForFundsPresenter;

/**
 * Binding of layout/requests_for_funds_fragment: the sent and received requests for funds, one
 * tab each; the model (the screen's presenter) gives the title.
 */
public class RequestsForFundsFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding header;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * The presenter is read only for its translation model; nothing else about it is used by this
     * binding.
     */
    private RequestsForFundsPresenter model;

    public RequestsForFundsFragmentBinding(View root) {
        super(root);
        header = new MainHeaderLayoutBinding(root.findViewById(R.id.header));
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static RequestsForFundsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RequestsForFundsFragmentBinding(inflateRoot(inflater, R.layout.requests_for_funds_fragment, parent, attachToParent));
    }

    public RequestsForFundsPresenter getModel() {
        return model;
    }

    public void setModel(RequestsForFundsPresenter model) {
        this.model = model;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The title is looked up again on each rebind rather than cached, so it follows the
        // presenter's translation model as it is at that moment.
        TranslateModel t = model != null ? model.getTranslateModel() : null;
        header.setTitle(t != null ? t.getWallet_show_requests() : string(R.string.wallet_show_requests));
    }
}
