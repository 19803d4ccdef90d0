/*
 * Fills the card-ordering details screen: a header, a description, the user's postal address and
 * an order button. The texts come from a TranslateModel or, while none is set, from the app's
 * string resources. executeBindings rebuilds every text from the two variables on each pass.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;

/**
 * Binding of layout/order_plastic_card_details_fragment: the user's name and address that the
 * card goes to.
 */
public class OrderPlasticCardDetailsFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final TextView tvAddress;
    public final Button orderButton;
    private TranslateModel translateModel;
    private User user;

    public OrderPlasticCardDetailsFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        tvAddress = root.findViewById(R.id.tv_address);
        orderButton = root.findViewById(R.id.order_button);
    }

    public static OrderPlasticCardDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new OrderPlasticCardDetailsFragmentBinding(inflateRoot(inflater, R.layout.order_plastic_card_details_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // t is true once a TranslateModel is set; each text below takes the model's getter when it
        // is, else the matching string resource.
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getOrder_card_title() : string(R.string.order_card_title));
        tvDescription.setText(t ? translateModel.getOrder_card_details_description() : string(R.string.order_card_details_description));
        // With no user the address is empty; otherwise it has three lines (name, street, postal
        // code with place), e.g. "A B\nStreet 1\n12345 City".
        tvAddress.setText(user == null ? "" : user.getFirstName() + " " + user.getLastName() + "\n" + user.getAddressStreet()
                + "\n" + user.getPostalCode() + " " + user.getAddressPlace());
        orderButton.setText(t ? translateModel.getOrder_card_button_title() : string(R.string.order_card_button_title));
    }
}
