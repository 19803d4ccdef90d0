/*
 * Binds the facilities screen's title header. setModel stores the translation model and calls
 * invalidateAll, and executeBindings passes the translated location title to the nested
 * TitleHeaderLayoutBinding, or the string resource when no model is set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/facilities_fragment: the facilities' map under its title.
 */
public class FacilitiesFragmentBinding extends BaseBinding {
    public final TitleHeaderLayoutBinding titleHeader;
    private TranslateModel model;

    public FacilitiesFragmentBinding(View root) {
        super(root);
        // The header is wrapped in its own binding, so its title goes through setTitle rather than
        // through a TextView here.
        titleHeader = new TitleHeaderLayoutBinding(root.findViewById(R.id.title_header));
    }

    public static FacilitiesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FacilitiesFragmentBinding(inflateRoot(inflater, R.layout.facilities_fragment, parent, attachToParent));
    }

    public TranslateModel getModel() {
        return model;
    }

    public void setModel(TranslateModel model) {
        this.model = model;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        titleHeader.setTitle(model != null ? model.getLocation_menu_title() : string(R.string.location_menu_title));
    }
}
