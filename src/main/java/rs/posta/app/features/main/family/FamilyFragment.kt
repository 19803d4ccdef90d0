/*
 * Shows a family's sub-wallets and cards as pages of a ViewPager fed by TopAdapter.
 * FamilyPresenter loads the data when the view is created and again on pull-to-refresh. Selecting
 * any page but the last stores it as currentSelectedItem, shows block and edit actions for a
 * sub-wallet, and loads its transactions into the child TransactionsFragment. The last page hides
 * the actions and clears the transactions. The block and edit buttons read currentSelectedItem, so
 * they depend on a sub-wallet page having been selected first.
 */
package rs.posta.app.features.main.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b7.dp
import b7.findNavController
import androidx.navigation.fragment.NavHostFragment
import b7.hide
import b7.show
import b7.toast
import ed.DisposableUtils
import base.BaseFragment2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import ij.TopAdapter
import jj.FamilyPresenter
import jj.FamilyView
import ni.WalletOptionListener
import bindings.FamilyFragmentBinding
import qi.SelectedWalletListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.family.BaseFamilyItem
import rs.posta.app.domain.family.FamilySubWalletItem
import rs.posta.app.domain.family.SubWalletCardItem
import rs.posta.app.features.main.transaction.ui.TransactionsFragment

class FamilyFragment : BaseFragment2<FamilyPresenter>(), FamilyView, WalletOptionListener, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    lateinit var binding: FamilyFragmentBinding
    lateinit var topAdapter: TopAdapter
    /**
     * Pager entries in order; onPageSelected treats the last index as the non-item page and casts
     * every other entry to BaseFamilyItem.
     */
    var items = arrayListOf<Any>()

    /**
     * Replaced only by a block or unblock call that passes a non-null listener; a null argument
     * leaves the previous one in place.
     */
    var selectedWalletListener: SelectedWalletListener? = null

    /**
     * Assigned only in onPageSelected, so reading it before a page is selected throws; the action
     * buttons that read it start hidden for that reason.
     */
    lateinit var currentSelectedItem: BaseFamilyItem
    /**
     * Gates only the progress bar in showLoading; hideLoading ignores it.
     */
    var loadingEnabled = true

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createPresenter() = FamilyPresenter(this)

    override fun showLoading() {
        if (loadingEnabled) {
            binding.loadingLayout.pbMainLoading.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        // Also ends the pull-to-refresh spinner, so one call clears both kinds of loading
        // indicator.
        if (binding.swiperefresh.isRefreshing) binding.swiperefresh.isRefreshing = false
        binding.loadingLayout.pbMainLoading.visibility = View.GONE
    }

    override fun showToast(text: String) {
        context?.let { it.toast(text) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FamilyFragmentBinding.inflate(inflater, container, false).also { binding ->
            binding.translateModel = presenter.translateModel
        }

        binding.swiperefresh.setOnRefreshListener(this)
        binding.swiperefresh.setColorSchemeResources(R.color.blue)

        topAdapter = TopAdapter(requireContext(), this, presenter.translateModel)
        presenter.load()
        binding.vpFamilyList.addOnPageChangeListener(this)
        binding.vpFamilyList.setPageMargin(dp(5))
        binding.adapter = topAdapter
        binding.listener = this
        // No item is selected yet, so the actions, the list button and the transactions all start
        // hidden.
        setActionsVisible(false)
        binding.btnShowList.setVisibility(View.INVISIBLE)
        loadingEnabled = true
        binding.transactionsFragment.setVisibility(View.INVISIBLE)
        // Toggles by the current flag: fwrBlocked 1 unblocks, and any other value blocks. Passing
        // null keeps selectedWalletListener unchanged.
        binding.btnBlock.setOnClickListener {
            (currentSelectedItem as FamilySubWalletItem).let {
                if (it.fwrBlocked == 1) unblockSubWallet(it.fwrId, null) else blockSubWallet(it.fwrId, null)
            }
        }
        binding.ibEdit.setOnClickListener { editSubWallet(currentSelectedItem as FamilySubWalletItem) }

        binding.nvFamilyNested.setOnScrollChangeListener {
            _, _, _, _, _ ->
        }


        return binding.root
    }

    override fun onDestroy() {
        // Releases the presenter's pending subscription before the fragment is destroyed.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    fun blockSubWallet(walletId: Int, selectedWalletListener: SelectedWalletListener?) {
        presenter.blockSubWallet(walletId)
        if (selectedWalletListener != null) {
            this.selectedWalletListener = selectedWalletListener
        }
    }

    fun unblockSubWallet(walletId: Int, selectedWalletListener: SelectedWalletListener?) {
        presenter.unblockSubWallet(walletId)
        if (selectedWalletListener != null) {
            this.selectedWalletListener = selectedWalletListener
        }
    }

    override fun onRefresh() {
        presenter.load()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        when (position) {
            // The last page has no item, so transactions are cleared and hidden and only the list
            // button remains. With three items, position 2 lands here.
            items.size - 1 -> {
                binding.transactionsFragment.setVisibility(View.GONE)
                transactionsFragment.clearTransactions()
                transactionsFragment.resetLoading()
                setActionsVisible(false)
                binding.btnShowList.setVisibility(View.VISIBLE)
            }
            else -> {
                binding.transactionsFragment.setVisibility(View.VISIBLE)
                // MainScope dispatches to the main thread, so the item is stored and shown after
                // this callback returns.
                MainScope().launch {
                    currentSelectedItem = items[position] as BaseFamilyItem
                    showSelectedItem()
                }.start()
            }
        }
    }

    val transactionsFragment: TransactionsFragment
        get() {
            // Looked up by id on each access; the cast throws if that id holds no
            // TransactionsFragment.
            return childFragmentManager.findFragmentById(R.id.transactions_fragment) as TransactionsFragment
        }

    /** The selected sub-wallet's actions, or none for a card; the transactions of either. */
    private fun showSelectedItem() {
        val item = currentSelectedItem
        setActionsVisible(item is FamilySubWalletItem)
        binding.btnShowList.setVisibility(View.INVISIBLE)
        if (item is FamilySubWalletItem) {
            updateBlockButton()
            // Requests page 1 of the sub-wallet's transactions with an empty card number; a card
            // item passes its own card number instead.
            TransactionsFragment.loadSubWalletTransactions(transactionsFragment, 1, item.fwrId.toString(), "")
        } else if (item is SubWalletCardItem) {
            TransactionsFragment.loadSubWalletTransactions(transactionsFragment, 1, item.fwrId.toString(), item.secretData.cardNumber)
        }
    }

    /** Opens the sub-wallet's own screen (alias, block, identification, deletion). */
    private fun editSubWallet(item: FamilySubWalletItem) {
        // Passes the item's id, alias, editable flag and blocked flag; fwStatus is always 1 from
        // here.
        NavHostFragment.findNavController(this).navigate(R.id.updateSubwalletFragment, bundleOf("fwrid" to item.fwrId, "alias" to item.viewUsername,
            "canBlock" to item.editable, "isblocked" to item.fwrBlocked, "fwStatus" to 1))
    }

    /**
     * Block and edit are always shown or hidden together.
     */
    fun setActionsVisible(visible: Boolean) {
        if (visible) {
            binding.btnBlock.show()
            binding.ibEdit.show()
        } else {
            binding.btnBlock.hide()
            binding.ibEdit.hide()
        }
    }

    fun updateBlockButton() {
        val subWallet = currentSelectedItem as FamilySubWalletItem
        // A value of 1 means blocked, so the button offers unblock. Translated text is used when
        // present, otherwise the string resource.
        if (subWallet.fwrBlocked == 1) {
            binding.btnBlock.text = presenter.translateModel?.unblock ?: resources.getString(R.string.unblock)
        } else {
            binding.btnBlock.text = presenter.translateModel?.block ?: resources.getString(R.string.block)
        }
    }

    override fun onWalletOptionSelected(title: String) {
        var action: Int? = null
        // Destinations live on the activity's main nav host, not on this fragment's own
        // controller.
        val nav = this.requireActivity().findNavController(R.id.mainNavFragment)

        // Titles are compared with the translated text or its resource fallback. An unmatched
        // title leaves action null, so nothing navigates.
        when (title) {
            presenter.translateModel?.wallet_top_up_voucher ?: getString(R.string.wallet_top_up_voucher) -> {
                action = R.id.redeemVoucherFragment
            }
            // This option never navigates; it shows the wallet-not-initialized toast and returns
            // early.
            presenter.translateModel?.wallet_top_up_payment_slip ?: getString(R.string.wallet_top_up_payment_slip) -> {
                try {
                    throw NullPointerException()
                } catch (e: Exception) {
                    showToast(presenter.translateModel?.wallet_not_initialized ?: getString(R.string.wallet_not_initialized))
                    return
                }
            }
        }

        if (action != null)
            nav.navigate(action, null)
    }
}
