/*
 * The TranslateModel and the User are set separately, and each setter calls invalidateAll.
 * executeBindings sets the header and description from the model, or from string resources while
 * it is null. It also passes both values down to the nested payment slip binding, which fills the
 * slip itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.User;

/**
 * Binding of layout/top_up_card_payment_slip_fragment: the slip that tops up a card, the user as
 * its payer.
 */
public class TopUpCardPaymentSlipFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final PaymentSlipLayoutBinding paymentSlipLayout;
    private TranslateModel translateModel;
    private User user;

    public TopUpCardPaymentSlipFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        paymentSlipLayout = new PaymentSlipLayoutBinding(root.findViewById(R.id.payment_slip_layout));
    }

    public static TopUpCardPaymentSlipFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TopUpCardPaymentSlipFragmentBinding(inflateRoot(inflater, R.layout.top_up_card_payment_slip_fragment, parent, attachToParent));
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
        boolean t = translateModel != null;
        mainHeader.setTitle(t ? translateModel.getCard_payment_slip_top_up_title() : string(R.string.card_payment_slip_top_up_title));
        tvDescription.setText(t ? translateModel.getTop_up_payment_slip_description() : string(R.string.top_up_payment_slip_description));
        // Both values are passed to the nested binding as they are, null included, on every run.
        // So it is refreshed whenever either value changes here, and what it shows for null is up
        // to that binding.
        paymentSlipLayout.setTranslate(translateModel);
        paymentSlipLayout.setUser(user);
    }
}
