/*
 * Only the title and subtitle follow data. They come from the TranslateModel, or from string
 * resources while it is null, each time the bindings run. The header binding and the PinView are
 * exposed but never touched here. The fragment sets them up and reads the digits itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.core.ui.view.PinView;

/**
 * Binding of layout/setup_pin_fragment_layout: the new PIN's first entry.
 */
public class SetupPinFragmentLayoutBinding extends BaseBinding {
    public final HeaderLayoutBinding headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Not touched by executeBindings, so a rebind after a text change leaves any digits already
     * entered in place.
     */
    public final PinView pinview;
    private TranslateModel translateModel;

    public SetupPinFragmentLayoutBinding(View root) {
        super(root);
        headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        pinview = root.findViewById(R.id.pinview);
    }

    public static SetupPinFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SetupPinFragmentLayoutBinding(inflateRoot(inflater, R.layout.setup_pin_fragment_layout, parent, attachToParent));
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
        // Read once into a local so both texts are chosen from the same model, null or not.
        TranslateModel t = translateModel;
        titleText.setText(t != null ? t.getTitle_setup_pin_label() : string(R.string.title_setup_pin_label));
        subtitleText.setText(t != null ? t.getSubtitle_setup_pin_label() : string(R.string.subtitle_setup_pin_label));
    }
}
