/*
 * Wraps the inflated PIN-confirmation screen, looking up its header, title, subtitle and nested
 * PIN pad once in the constructor. The title and subtitle come from the translation model when one
 * is set, and otherwise from bundled string resources. setTranslateModel stores the model and then
 * invalidates, so executeBindings refills both texts from it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/pin_confirm_fragment_layout: the new PIN's second entry.
 */
public class PinConfirmFragmentLayoutBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final PinViewLayoutBinding pinviewLayout;
    private TranslateModel translateModel;

    /**
     * Nested layouts are wrapped in their own bindings around the included root views, so callers
     * reach the PIN pad through pinviewLayout.pinview.
     */
    public PinConfirmFragmentLayoutBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        pinviewLayout = new PinViewLayoutBinding(root.findViewById(R.id.pinview_layout));
    }

    public static PinConfirmFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PinConfirmFragmentLayoutBinding(inflateRoot(inflater, R.layout.pin_confirm_fragment_layout, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying the field to a local gives both texts one null check, so they come from the same
        // source; with no model, both use the resource strings.
        TranslateModel t = translateModel;
        titleText.setText(t != null ? t.getTitle_pin_confirm_label() : string(R.string.title_pin_confirm_label));
        subtitleText.setText(t != null ? t.getSubtitle_pin_confirm_label() : string(R.string.subtitle_pin_confirm_label));
    }
}
