/*
 * Wraps the cards screen's root. The constructor looks up the refresh layout, the scroll view, the
 * card pager, the add button and the transactions container, and wraps the loading child in its
 * own binding. Three setters store the translation model, the pager adapter and the fragment, and
 * each calls invalidateAll. executeBindings then pushes the add-button text and the adapter into
 * the views; it never reads the stored fragment, which is only handed back by getFragment.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import adapters.CardsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.cards.ui.CardsFragment;

/**
 * Binding of layout/cards_fragment: the cards' carousel, adding a card, and the selected card's
 * transactions below (the transactions child).
 */
public class CardsFragmentBinding extends BaseBinding {
    public final SwipeRefreshLayout swiperefresh;
    public final NestedScrollView scrollView;
    public final ViewPager cardsViewPager;
    public final TextView btnAddCard;
    public final View transactionsFragment;
    public final CardLoadingLayoutBinding cardLoading;
    private TranslateModel translate;
    private CardsAdapter adapter;
    private CardsFragment fragment;

    public CardsFragmentBinding(View root) {
        super(root);
        swiperefresh = root.findViewById(R.id.swiperefresh);
        scrollView = root.findViewById(R.id.scroll_view);
        cardsViewPager = root.findViewById(R.id.cards_view_pager);
        btnAddCard = root.findViewById(R.id.btn_add_card);
        transactionsFragment = root.findViewById(R.id.transactions_fragment);
        // The card_loading child is wrapped in a nested binding rather than kept as a bare view,
        // so callers reach its views through cardLoading.
        cardLoading = new CardLoadingLayoutBinding(root.findViewById(R.id.card_loading));
    }

    public static CardsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardsFragmentBinding(inflateRoot(inflater, R.layout.cards_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslate() {
        return translate;
    }

    public void setTranslate(TranslateModel translate) {
        this.translate = translate;
        invalidateAll();
    }

    public CardsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CardsAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public CardsFragment getFragment() {
        return fragment;
    }

    public void setFragment(CardsFragment fragment) {
        this.fragment = fragment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Without a translation model the label comes from the add_card string resource, so the
        // button has text even while no model is set.
        btnAddCard.setText(translate != null ? translate.getAdd_card() : string(R.string.add_card));
        // The adapter is set only when it differs from the pager's current one, so a rebind with
        // the same adapter leaves the pager as it is; a null field clears the pager's adapter.
        if (cardsViewPager.getAdapter() != adapter) cardsViewPager.setAdapter(adapter);
    }
}
