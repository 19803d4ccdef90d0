/*
 * Builds the carousel's pages from fragment.cards, which is read on every call, and ends with one
 * add-card page. The count is the number of cards plus one, and a null list gives only the add
 * page. The fragment lays out each card's page in its blocked or unblocked form, chosen by
 * cardStatus with case ignored.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import bindings.CardAddLayoutBinding
import bindings.CardLayoutBinding2
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.features.main.cards.ui.CardsFragment

/**
 * The carousel's pages: each card of the fragment (blocked or not), then (last) adding a card.
 */
class CardsAdapter(
    private val context: Context,
    private val fragment: CardsFragment,
    private val translate: TranslateModel?,
) : PagerAdapter() {

    override fun getCount(): Int = (fragment.cards?.size ?: 0) + 1

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed card or status
     * shows at once.
     */
    override fun getItemPosition(page: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // getOrNull returns null at the last position, one past the cards, and that selects the
        // add page.
        val card = fragment.cards?.getOrNull(position)
        val page = if (card != null) {
            CardLayoutBinding2.inflate(inflater, container, false).also {
                it.setTranslate(translate)
                it.setCard(card)
                if (card.cardStatus.equals("blocked", true)) fragment.setBlockedCardLayout(it, card)
                else fragment.setUnblockedCardLayout(it, card)
            }.root
        } else {
            CardAddLayoutBinding.inflate(inflater, container, false).also {
                it.setTranslate(translate)
                it.root.setOnClickListener { fragment.showBottomActionSheet() }
            }.root
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
