/*
 * Shows a wallet's, card account's or sub-wallet's transactions as a paged list, with a date
 * period filter. Every load goes through the companion functions, which store the wallet, card
 * account, sub-wallet, currency and page before asking the TransactionsPresenter. The presenter
 * answers through onTransactionsLoaded and the loading callbacks. Reaching the bottom of the list
 * is received over EventBus while the fragment is started and asks for the next page with the
 * stored values. A period change rebuilds dateFrom and reloads from page 1.
 */
package rs.posta.app.features.main.transaction.ui

import adapter.TransactionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import bindings.TransactionsFragmentBinding
import java.util.Calendar
import java.util.Date
import listener.ContactPermissionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.ScrollBottomReachedEvent
import rs.posta.app.domain.transactions.Transaction
import transactions.TransactionsPresenter
import transactions.TransactionsView
import b7.ContactUtils
import b7.ProgressUtils
import b7.ToastUtils

class TransactionsFragment : BaseFragment2<TransactionsPresenter>(), TransactionsView, ContactPermissionListener {

    lateinit var binding: TransactionsFragmentBinding
    private var dateFrom = ""

    override fun createPresenter(): TransactionsPresenter {
        return TransactionsPresenter(this)
    }

    /**
     * Only a load of page 1 or less hid the list, so only then is it shown again; later pages load
     * while the list stays visible.
     */
    override fun hideLoading() {
        if (page <= 1) {
            ProgressUtils.hide(binding.progressBar)
            ProgressUtils.show(binding.transactionsRecyclerView)
        }
    }

    /**
     * Unlike hideLoading, this ignores page and leaves the list's visibility as showLoading last
     * set it.
     */
    fun resetLoading() {
        getPresenter().reset()
        ProgressUtils.hide(binding.progressBar)
    }

    private var page = 1
    private var walletId: String? = null
    /** The sub-wallet (its id and card number) whose pages scrolling loads, null for a wallet. */
    private var subWallet: Pair<String?, String>? = null
    /**
     * Last page number from the latest response; while it is still 0, before any response, the
     * page <= lastPage check in scrollBottomReached never passes.
     */
    private var lastPage = 0
    private var cardAccount: String? = null
    private var currency = "RSD"

    companion object {

        const val INITIAL_PAGE = 0

        fun loadSubWalletTransactions(
            fragment: TransactionsFragment,
            page: Int,
            walletId: String?,
            cardNumber: String
        ) {
            // A page of -1 is skipped outright, leaving the stored sub-wallet and page as they
            // were.
            if (page != -1) {
                fragment.subWallet = walletId to cardNumber
                fragment.page = page
                fragment.getPresenter()
                    .getTransactionsSubWallet(page, walletId, cardNumber, fragment.dateFrom)
            }
        }

        fun loadTransactions(
            fragment: TransactionsFragment,
            walletId: String,
            cardAccount: String = "",
            pageIndex: Int = 1,
            currency: String = "RSD",
        ) {
            fragment.walletId = walletId
            // Clearing subWallet makes later scroll loads use this wallet instead of a sub-wallet
            // opened earlier.
            fragment.subWallet = null
            fragment.cardAccount = cardAccount
            fragment.currency = currency
            fragment.page = pageIndex
            fragment.getPresenter().getTransactions(
                walletId, fragment.dateFrom,
                cardAccount,
                pageIndex,
                currency
            )
        }

    }

    /** The hosts' form: loads the wallet's (or the card account's) transactions into this list. */
    fun loadTransactions(walletId: String, cardAccount: String = "", pageIndex: Int = 1, currency: String = "RSD") =
        loadTransactions(this, walletId, cardAccount, pageIndex, currency)

    fun clearTransactions() {
        binding.adapter?.clearAll()
    }

    override fun onTransactionsLoaded(page: Int, lastPage: Int, transactions: List<Transaction>) {
        this.lastPage = lastPage
        // Page 1 or less replaces the rows and later pages append. For example, page 1 with no
        // rows clears the list and shows the empty message, while an empty page 3 keeps the
        // earlier rows.
        if (page <= 1) clearTransactions()
        binding.adapter?.addAll(transactions)
        if (page <= 1 && transactions.isEmpty()) showEmptyState() else binding.tvEmptyTransactions.visibility = View.GONE
    }

    fun showEmptyState() {
        if (binding.adapter != null) {
            binding.adapter?.clearAll()
        }
        binding.tvEmptyTransactions.visibility = View.VISIBLE
    }

    private fun getDateDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        // -1 gives Date(0), the epoch, as the start date for the All period.
        if (daysAgo == -1) {
            return Date(0)
        }
        // Goes back by calendar days from now and keeps the time of day, so 7 gives this clock
        // time one week ago.
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onPeriodChanged(period: String) {
        // A period that matches none of the three strings leaves dateFrom unchanged.
        if(period == getString(R.string.last_7_days)){
            dateFrom =
                ContactUtils.format(getDateDaysAgo(7))
        } else if(period == resources.getString(R.string.last_30_days)){
            dateFrom =
                ContactUtils.format(getDateDaysAgo(30))
        }
        else if(period == resources.getString(R.string.all)){
            dateFrom =
                ContactUtils.format(getDateDaysAgo(-1))
        }



       // Every loadTransactions call sets cardAccount to at least "", so this holds once a wallet
       // load has run. The reload starts at page 1 and clears any sub-wallet.
       if(walletId != null && cardAccount != null)
           loadTransactions(
               this,
               walletId!!,
               cardAccount!!,
               currency = currency
           )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            TransactionsFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        binding.translate = getPresenter().translate
        binding.adapter = TransactionsAdapter(this, getPresenter().translate)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.layoutManager = linearLayoutManager
        binding.btnBack.setOnClickListener { activity?.onBackPressed() }

        return binding.root
    }

    override fun onDestroy() {
        getPresenter().dispose()
        super.onDestroy()
    }

    override fun showLoading() {
        if (page <= 1) {
            ProgressUtils.show(binding.progressBar)
            ProgressUtils.makeInvisible(binding.transactionsRecyclerView)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollBottomReached(event: ScrollBottomReachedEvent) {
        page += 1
        // page rises on every event, even when nothing loads. Sub-wallet mode is checked first,
        // then the stored wallet. With neither set, nothing loads.
        if (page <= lastPage)
            subWallet?.let { (id, cardNumber) -> loadSubWalletTransactions(this, page, id, cardNumber) }
                ?: walletId?.let { loadTransactions(this, it, cardAccount.orEmpty(), page, currency) }
    }

    override fun showMessage(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun onStart() {
        super.onStart()
        // Checked first so that onStart registers only when not registered yet. onStop
        // unregisters only when registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
