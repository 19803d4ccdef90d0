/*
 * Binds the family wallet screen: a loading child, a refresh layout around a scroll view, a pager
 * of sub-wallets, and buttons for block, edit, two top-up options and the request list, plus a
 * transactions container. Setters store the translation model, the pager's TopAdapter and a
 * WalletOptionListener, and each calls invalidateAll. executeBindings writes four labels, wires
 * the two top-up buttons to the listener and attaches the adapter. btnBlock is looked up but gets
 * no text or listener here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import ij.TopAdapter;
import ni.WalletOptionListener;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;

/**
 * Binding of layout/family_fragment: the sub-wallets' pager, the selected one's actions and wallet
 * options, and its transactions.
 */
public class FamilyFragmentBinding extends BaseBinding {
    public final LoadingLayoutBinding loadingLayout;
    public final SwipeRefreshLayout swiperefresh;
    public final NestedScrollView nvFamilyNested;
    public final ViewPager vpFamilyList;
    public final Button btnBlock;
    public final TextView ibEdit;
    public final Button btnTopUpVoucher;
    public final Button btnTopUpPaymentSlip;
    public final TextView btnShowList;
    public final View transactionsFragment;
    private TranslateModel translateModel;
    private TopAdapter adapter;
    private WalletOptionListener listener;

    public FamilyFragmentBinding(View root) {
        super(root);
        loadingLayout = new LoadingLayoutBinding(root.findViewById(R.id.loading_layout));
        swiperefresh = root.findViewById(R.id.swiperefresh);
        nvFamilyNested = root.findViewById(R.id.nv_family_nested);
        vpFamilyList = root.findViewById(R.id.vp_family_list);
        btnBlock = root.findViewById(R.id.btn_block);
        ibEdit = root.findViewById(R.id.ib_edit);
        btnTopUpVoucher = root.findViewById(R.id.btn_top_up_voucher);
        btnTopUpPaymentSlip = root.findViewById(R.id.btn_top_up_payment_slip);
        btnShowList = root.findViewById(R.id.btn_show_list);
        transactionsFragment = root.findViewById(R.id.transactions_fragment);
    }

    public static FamilyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FamilyFragmentBinding(inflateRoot(inflater, R.layout.family_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public TopAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TopAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public WalletOptionListener getListener() {
        return listener;
    }

    public void setListener(WalletOptionListener listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The model is copied to a local so all four labels come from the same model in this pass.
        TranslateModel t = translateModel;
        ibEdit.setText(t != null ? t.getChange_sub_wallet() : string(R.string.change_sub_wallet));
        btnShowList.setText(t != null ? t.getShow_family_requests() : string(R.string.show_family_requests));
        // The top-up texts are written before the loop below, and the listener hands out these
        // labels.
        btnTopUpVoucher.setText(t != null ? t.getWallet_top_up_voucher() : string(R.string.wallet_top_up_voucher));
        btnTopUpPaymentSlip.setText(t != null ? t.getWallet_top_up_payment_slip() : string(R.string.wallet_top_up_payment_slip));
        // Both top-up buttons share one handler, and the listener gets the button's text, not an
        // id. The string passed therefore changes with the language. For example, with a model
        // set, tapping btnTopUpVoucher passes getWallet_top_up_voucher's value; with no model, it
        // passes the wallet_top_up_voucher resource.
        for (Button option : new Button[]{btnTopUpVoucher, btnTopUpPaymentSlip}) {
            // The text is read when tapped, so it reflects the last label set. With no listener,
            // both buttons lose their click handling.
            option.setOnClickListener(listener == null ? null : v -> listener.onWalletOptionSelected(option.getText().toString()));
        }
        // The adapter is set only when it differs from the current one, so a rebind with the same
        // adapter leaves the pager as it is.
        if (vpFamilyList.getAdapter() != adapter) vpFamilyList.setAdapter(adapter);
    }
}
