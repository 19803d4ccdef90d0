/*
 * Holds the wallet home screen and forwards its three values to two child bindings, the wallet
 * card and the actions row. The setters store the translation model, handler and wallet, and each
 * calls invalidateAll. executeBindings passes the translation model and wallet to the card, and
 * the translation model and handler to the actions row. The children's own setters then call
 * invalidateAll on them. The swipe-refresh and scroll views are exposed as fields and are not
 * touched here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.domain.wallet.WalletModel;
import wallet.WalletView;

/**
 * Binding of layout/wallet_fragment: the wallet home, its card and its options.
 */
public class WalletFragmentBinding extends BaseBinding {
    public final SwipeRefreshLayout swiperefresh;
    public final NestedScrollView scrollView;
    public final WalletCardLayoutBinding walletCard;
    public final WalletActionsLayoutBinding walletActions;
    private TranslateModel translate;
    private WalletView handler;
    private WalletModel wallet;

    public WalletFragmentBinding(View root) {
        super(root);
        swiperefresh = root.findViewById(R.id.swiperefresh);
        scrollView = root.findViewById(R.id.scroll_view);
        walletCard = new WalletCardLayoutBinding(root.findViewById(R.id.wallet_card));
        walletActions = new WalletActionsLayoutBinding(root.findViewById(R.id.wallet_actions));
    }

    public static WalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WalletFragmentBinding(inflateRoot(inflater, R.layout.wallet_fragment, parent, attachToParent));
    }

    /**
     * Ignores the extra bindingComponent argument and inflates exactly as the three-argument
     * overload does.
     */
    public static WalletFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflate(inflater, parent, attachToParent);
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public WalletView getHandler() {
        return handler;
    }

    public void setHandler(WalletView handler) {
        this.handler = handler;
        invalidateAll();
    }

    public WalletModel getWallet() {
        return wallet;
    }

    public void setWallet(WalletModel wallet) {
        this.wallet = wallet;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The split is fixed: the actions row never receives the wallet and the card never
        // receives the handler. Only the translation model goes to both children.
        walletCard.setTranslate(translate);
        walletCard.setWallet(wallet);
        walletActions.setTranslate(translate);
        walletActions.setHandler(handler);
    }
}
