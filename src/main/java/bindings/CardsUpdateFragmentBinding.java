/*
 * Binds the card-management screen: a header, three labelled entries for the kinds of cards, and a
 * RecyclerView of cards. The translation model, the fragment, the adapter and the layout manager
 * are stored by setters that each call invalidateAll. executeBindings writes the header title and
 * three labels, each falling back to its string resource when no model is set, and attaches the
 * layout manager and the adapter. The adapter type here is dj.CardsAdapter, not the
 * adapters.CardsAdapter used by the cards pager.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dj.CardsAdapter;
import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.core.models.TranslateModel;
import rs.posta.app.features.main.cards.ui.UpdateCardsListFragment;

/**
 * Binding of layout/cards_update_fragment: the cards to manage, under the kinds of cards there are.
 */
public class CardsUpdateFragmentBinding extends BaseBinding {
    public final MainHeaderLayoutBinding mainHeader;
    public final TextView tvPhysicalCard;
    public final TextView textView4;
    public final TextView tvOrderCard;
    public final RecyclerView cardsRecyclerView;
    private TranslateModel translateModel;
    /**
     * Stored and returned by getView; executeBindings does not read it.
     */
    private UpdateCardsListFragment view;
    private CardsAdapter adapter;
    private LinearLayoutManager layoutManager;

    public CardsUpdateFragmentBinding(View root) {
        super(root);
        mainHeader = new MainHeaderLayoutBinding(root.findViewById(R.id.main_header));
        tvPhysicalCard = root.findViewById(R.id.tv_physical_card);
        textView4 = root.findViewById(R.id.text_view4);
        tvOrderCard = root.findViewById(R.id.tv_order_card);
        cardsRecyclerView = root.findViewById(R.id.cards_recycler_view);
    }

    public static CardsUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardsUpdateFragmentBinding(inflateRoot(inflater, R.layout.cards_update_fragment, parent, attachToParent));
    }

    public TranslateModel getTranslateModel() {
        return translateModel;
    }

    public void setTranslateModel(TranslateModel translateModel) {
        this.translateModel = translateModel;
        invalidateAll();
    }

    public UpdateCardsListFragment getView() {
        return view;
    }

    public void setView(UpdateCardsListFragment view) {
        this.view = view;
        invalidateAll();
    }

    public CardsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CardsAdapter adapter) {
        this.adapter = adapter;
        invalidateAll();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The null check is taken once, so in one pass all four texts come from the same source:
        // either all from the model or all from resources.
        boolean t = translateModel != null;
        // The header is a nested binding, so its title goes through setTitle rather than a
        // TextView here.
        mainHeader.setTitle(t ? translateModel.getCard_update_title() : string(R.string.card_update_title));
        tvPhysicalCard.setText(t ? translateModel.getAdd_physical_card() : string(R.string.add_physical_card));
        textView4.setText(t ? translateModel.getAdd_virtual_card() : string(R.string.add_virtual_card));
        tvOrderCard.setText(t ? translateModel.getOrder_card_title() : string(R.string.order_card_title));
        // The layout manager is attached before the adapter, so the list is never given items
        // without a way to lay them out. Each is set only when it differs from the current one, so
        // a rebind with the same objects leaves the list untouched.
        if (cardsRecyclerView.getLayoutManager() != layoutManager) cardsRecyclerView.setLayoutManager(layoutManager);
        if (cardsRecyclerView.getAdapter() != adapter) cardsRecyclerView.setAdapter(adapter);
    }
}
