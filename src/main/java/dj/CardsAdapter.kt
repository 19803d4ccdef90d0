/*
 * Shows cards in a RecyclerView. setItems replaces the whole list and redraws every row. Tapping a
 * row navigates from the fragment to the card settings, with the card in the bundle.
 */
package dj

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import bindings.CardUpdateItemBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardListItem
import rs.posta.app.features.main.cards.ui.UpdateCardsListFragment

/** The rows of the cards to manage; a tapped card opens its settings. */
class CardsAdapter(
    private val context: Context?,
    private val fragment: UpdateCardsListFragment,
) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    private var items: List<CardListItem> = emptyList()

    fun setItems(cards: List<CardListItem>) {
        items = cards
        notifyDataSetChanged()
    }

    class Holder(val binding: CardUpdateItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Falls back to the parent's context when none was given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CardUpdateItemBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.binding.setCard(card)
        holder.binding.root.setOnClickListener {
            // The card goes under the key "cardBundle", which the destination has to read with the
            // same key.
            NavHostFragment.findNavController(fragment).navigate(R.id.updateCardsDetailsFragment, bundleOf("cardBundle" to card))
        }
    }
}
