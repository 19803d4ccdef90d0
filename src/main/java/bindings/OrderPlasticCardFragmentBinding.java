/*
 * Labels the plastic-card order screen's header title, description and order button, each from the
 * TranslateModel when one is set and from string resources when not. setTranslateModel is the only
 * setter and triggers the rebind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/order_plastic_card_fragment: what ordering a plastic card is.
 */
public class OrderPlasticCardFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final Button orderButton;
    private TranslateModel translateModel;

    public OrderPlasticCardFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        orderButton = root.findViewById(R.id.order_button);
    }

    public static OrderPlasticCardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new OrderPlasticCardFragmentBinding(inflateRoot(inflater, R.layout.order_plastic_card_fragment, parent, attachToParent));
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
        // Same fallback rule as the details screen, which shares the title and button texts but
        // uses a different description key.
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getOrder_card_title() : string(R.string.order_card_title));
        tvDescription.setText(t ? translateModel.getOrder_card_description() : string(R.string.order_card_description));
        orderButton.setText(t ? translateModel.getOrder_card_button_title() : string(R.string.order_card_button_title));
    }
}
