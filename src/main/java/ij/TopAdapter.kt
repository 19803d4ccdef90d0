/*
 * Builds ViewPager pages from the fragment's shared items list. Each page is inflated from a
 * layout chosen by the item's type, and the page view is itself the key. The presenter fills that
 * list and calls notifyDataSetChanged.
 */
package ij

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import bindings.FamilyWalletAddChildCardLayoutBinding
import bindings.SubWalletCardLayoutBinding
import bindings.SubWalletLayoutBinding
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.family.FamilySubWalletItem
import rs.posta.app.domain.family.SubWalletCardItem
import rs.posta.app.features.main.family.FamilyFragment

/**
 * The family screen's pages: a sub-wallet, a card of a sub-wallet, or (last) adding a sub-wallet.
 */
class TopAdapter(
    private val context: Context,
    private val fragment: FamilyFragment,
    private val translate: TranslateModel?,
) : PagerAdapter() {

    override fun getCount(): Int = fragment.items.size

    /**
     * Because of POSITION_NONE, the pager destroys and rebuilds every page after each change, so
     * new items and block states show.
     */
    override fun getItemPosition(page: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Any item that is neither a sub-wallet nor a card, such as the presenter's ADD_PAGE
        // string, gets the add page.
        val page = when (val item = fragment.items[position]) {
            is FamilySubWalletItem -> SubWalletLayoutBinding.inflate(inflater, container, false).apply {
                translateModel = translate
                subWallet = item
            }.root
            is SubWalletCardItem -> SubWalletCardLayoutBinding.inflate(inflater, container, false).apply { card = item }.root
            else -> FamilyWalletAddChildCardLayoutBinding.inflate(inflater, container, false).apply { translateModel = translate }.root
        }
        // The page is added to the container before it is returned, as PagerAdapter requires.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
