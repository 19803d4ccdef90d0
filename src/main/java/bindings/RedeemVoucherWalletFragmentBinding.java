/*
 * Builds the voucher-redemption screen. The header, description, PIN hint and confirm button get
 * translated or resource texts. A confirm click passes the typed PIN to the presenter of the
 * fragment stored by setMain. setMain and setTranslate each invalidate, so executeBindings
 * reapplies both the texts and the listener.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.wallet.ui.RedeemVoucherFragment;

/**
 * Binding of layout/redeem_voucher_wallet_fragment: a voucher's PIN, redeemed by the screen's
 * presenter when confirmed.
 */
public class RedeemVoucherWalletFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvDescription;
    public final EditText etPin;
    public final Button btnConfirm;
    private TranslateModel translate;
    /**
     * The fragment whose presenter receives redemptions; while it is null, the confirm button has
     * no click listener.
     */
    private RedeemVoucherFragment main;

    public RedeemVoucherWalletFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvDescription = root.findViewById(R.id.tv_description);
        etPin = root.findViewById(R.id.et_pin);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    public static RedeemVoucherWalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RedeemVoucherWalletFragmentBinding(inflateRoot(inflater, R.layout.redeem_voucher_wallet_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public RedeemVoucherFragment getMain() {
        return main;
    }

    public void setMain(RedeemVoucherFragment main) {
        this.main = main;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mainHeader.setTitle(translate != null ? translate.getRedeem_voucher_header_title() : string(R.string.redeem_voucher_header_title));
        tvDescription.setText(translate != null ? translate.getRedem_voucher_description() : string(R.string.redem_voucher_description));
        etPin.setHint(translate != null ? translate.getPin_card() : string(R.string.voucher_pin));
        btnConfirm.setText(translate != null ? translate.getRedeem_voucher_confirm_button() : string(R.string.redeem_voucher_confirm_button));
        // The listener is replaced on every rebind and cleared when no fragment is set. The PIN
        // text is read when the button is pressed, not when it is bound, so it is whatever the
        // field holds at that moment, empty text included. main.getPresenter() is likewise called
        // only on a click.
        btnConfirm.setOnClickListener(main == null ? null
                : v -> main.getPresenter().redeemVoucher(etPin.getText().toString()));
    }
}
