/*
 * Shows the user's cards in a ViewPager whose extra page after the last card is an "add card"
 * page, and drives a child TransactionsFragment that lists transactions for the selected card. The
 * presenter loads the cards. Each page selection sets currentSelectedCard and currency, then
 * updateTransactions asks the child fragment for that card's account. Action labels, either
 * translated or taken from string resources, are matched back in onBottomActionSelected to
 * navigate or add a virtual card. Block buttons ask for confirmation before calling
 * presenter.changeCardStatus. onCreateView must run first, because binding and topAdapter are
 * lateinit.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import b7.findNavController
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import adapters.CardsAdapter
import base.BaseFragment2
import bindings.CardLayoutBinding2 as CardLayoutBinding
import bindings.CardsFragmentBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mvp.CardsPresenter
import mvp.CardsView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.Card
import rs.posta.app.features.main.transaction.ui.TransactionsFragment
import bottomsheet.BottomActionSheet
import bottomsheet.BottomActionSheetListener
import b7.dp
import b7.hide
import utils.showToast

class CardsFragment : BaseFragment2<CardsPresenter>(), CardsView, BottomActionSheetListener,
        SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {
    /**
     * Set to true when the page after the last card is selected and to false when a real card is
     * selected.
     */
    private var isAddCardSelected = false
    private lateinit var binding: CardsFragmentBinding
    private lateinit var topAdapter: CardsAdapter
    /**
     * Stays unset until a card page is selected, so getSelectedCard throws before then; the wallet
     * top-up branch of onBottomActionSelected catches that.
     */
    private lateinit var currentSelectedCard: Card
    /**
     * Page indices map directly onto this list. With 3 cards, positions 0 to 2 are cards and
     * position 3 is the "add card" page.
     */
    var cards: ArrayList<Card>? = null

    // Currency of the selected card, used when loading its transaction list
    private var currency = "RSD"

    /**
     * Redraws the pages, then replays the current selection so the selected card, currency and
     * transactions follow the reloaded list.
     */
    override fun onRefreshUi() {
        topAdapter.notifyDataSetChanged()
        onPageSelected(binding.cardsViewPager.currentItem)
    }

    override fun createPresenter(): CardsPresenter = CardsPresenter(this)

    fun showBottomActionSheet() {
        // Each label falls back to a string resource when translateModel is null.
        // onBottomActionSelected builds the same expressions, so the chosen label matches its
        // branch. The title itself has no fallback and may be null.
        val actions = bundleOf(
                "bottomActions" to arrayListOf(
                        presenter.translateModel?.order_card_title
                                ?: getString(R.string.order_card_title),
                        presenter.translateModel?.add_physical_card
                                ?: getString(R.string.add_physical_card),
                        presenter.translateModel?.add_virtual_card
                                ?: getString(R.string.add_virtual_card)
                ),
                "bottomSheetsTitle" to presenter.translateModel?.add_card
        )
        val bottomActionSheetFragment = BottomActionSheet()
        bottomActionSheetFragment.arguments = actions
        bottomActionSheetFragment.listener = this@CardsFragment
        bottomActionSheetFragment.show(childFragmentManager, "Bottom action sheets")
    }

    fun getSelectedCard(): Card {
        return currentSelectedCard
    }

    /**
     * Looked up on every access. The cast throws if no TransactionsFragment is attached under that
     * id.
     */
    private val transactionsFragment
        get() = (childFragmentManager.findFragmentById(R.id.transactions_fragment) as TransactionsFragment)

    /**
     * Only onPageSelected calls this, after ruling out the "add card" page. When cards is null,
     * the child's loading indicator is hidden instead. A missing account becomes an empty string.
     * The currency is the one onPageSelected just stored.
     */
    fun updateTransactions(position: Int) {
        cards?.let {
            currentSelectedCard = it[position]
            transactionsFragment.loadTransactions(
                    presenter.getWalletSecure(),
                    cards?.get(position)?.cardAccount
                            ?: "", currency = currency
            )
        } ?: run { transactionsFragment.hideLoading() }
    }

    /**
     * Shows the unblocked icon on a red circle with the lock overlay visible; tapping it confirms
     * a change with block = true.
     */
    fun setUnblockedCardLayout(cardLayoutBinding: CardLayoutBinding, card: Card) {
        val unblockedIcon = resources.getDrawable(R.drawable.ic_unblocked)
        cardLayoutBinding.blockCard.setImageDrawable(unblockedIcon)
        cardLayoutBinding.blockCard.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_red_background))
        cardLayoutBinding.ivLayerLock.isVisible = true
        cardLayoutBinding.blockCard.setOnClickListener {
            confirmCardStatusChange(cardLayoutBinding, card, true)

        }
    }

    /**
     * Shows the blocked icon on a transparent circle with the lock overlay invisible; tapping it
     * confirms a change with block = false.
     */
    fun setBlockedCardLayout(cardLayoutBinding: CardLayoutBinding, card: Card) {
        val blockedIcon = resources.getDrawable(R.drawable.ic_blocked)
        cardLayoutBinding.blockCard.setImageDrawable(blockedIcon)
        cardLayoutBinding.blockCard.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_transparent_background))
        cardLayoutBinding.ivLayerLock.isInvisible = true
        cardLayoutBinding.blockCard.setOnClickListener {
            confirmCardStatusChange(cardLayoutBinding, card, false)

        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // The last page is the "add card" page
        if (cards != null && position == cards!!.size) {
            // No card is selected here, so the list is cleared and the empty state is shown.
            transactionsFragment.clearTransactions()
            transactionsFragment.showEmptyState()
            isAddCardSelected = true
            return
        }
        // The !! throws if cards is null at this point.
        currentSelectedCard = cards?.get(position)!!
        // Stored before updateTransactions reads it. For example, a card whose available balance
        // code is EUR loads its transactions in EUR.
        currency = getSelectedCard().availableBalance.code
        isAddCardSelected = false
        val fragment = transactionsFragment

        // launch already starts the coroutine on the main dispatcher, so the extra start() call
        // changes nothing.
        MainScope().launch {
            updateTransactions(position)
        }.start()
    }

    override fun onBottomActionSelected(name: String) {
        // These destinations use the activity's main nav host, not this fragment's own
        // NavController.
        val mainNavController = requireActivity().findNavController(R.id.mainNavFragment)
        var navId: Int? = null
        var navArgs: Bundle? = null
        // The first branch whose label equals name wins. Branches that return handle their action
        // themselves. The last three set navId and navArgs for the navigate call at the end. A
        // name that matches nothing leaves navId null, so nothing happens.
        when (name) {
            presenter.translateModel?.add_virtual_card ?: getString(R.string.add_virtual_card) -> {
                // A virtual card is allowed only when the preferences mark the user as identified
                // or as a sub-wallet; otherwise a toast is shown.
                if (!(presenter.getPreferences().getBoolean("isIdentified", false) || presenter.getPreferences().getBoolean("isSubWallet", false))) {
                    requireContext().showToast(presenter.translateModel?.confirm_identity_warning
                            ?: resources.getString(R.string.confirm_identity_warning))
                    return
                }
                presenter.addVirtualCard()
                return
            }
            presenter.translateModel?.add_physical_card ?: resources.getString(R.string.add_physical_card) -> {
                findNavController()
                    .navigate(R.id.cardsFragment_to_Add_Physical_fragments, Bundle())
                return
            }
            presenter.translateModel?.order_card_title ?: getString(R.string.order_card_title) -> {
                // Sub-wallets get a message instead of the plastic card order screen.
                if (presenter.getPreferences().getBoolean("isSubWallet", false)) {
                    requireContext().showToast(presenter.translateModel?.add_physical_card_child_wallet_message
                            ?: resources.getString(R.string.add_physical_card_child_wallet_message))
                } else {
                    findNavController()
                            .navigate(R.id.action_cardsFragment_to_orderPlasticCardFragment, Bundle())
                }
                return
            }
            presenter.translateModel?.card_top_up_from_wallet_title ?: getString(R.string.card_top_up_from_wallet_title) -> {
                try {
                    // getSelectedCard throws here if no card has been selected yet, and the catch
                    // turns that into a message.
                    navArgs = bundleOf("cardBundle" to getSelectedCard())
                } catch (e: Exception) {
                    showMessage(presenter.translateModel?.wallet_not_initialized
                            ?: getString(R.string.wallet_not_initialized))
                    return
                }
                navId = R.id.topUpFromWalletFragment
            }
            presenter.translateModel?.top_up_credit_card ?: getString(R.string.top_up_credit_card) -> {
                // A missing or null token becomes "", and a missing or null language becomes
                // "sr_RS".
                val token = presenter.getPreferences().getString("token", "") ?: ""
                val lang = presenter.getPreferences().getString("lang", "sr_RS")
                        ?: "sr_RS"
                val externalDevice = presenter.getExternalDevice()
                navArgs = bundleOf(
                        "token" to token,
                        "lang" to lang,
                        "externalDevice" to externalDevice,
                        "cardIndex" to getSelectedCard().cardIndex

                )
                navId = R.id.action_cardsFragment_to_topUpCardFragment
            }
            presenter.translateModel?.card_payment_slip_top_up_title
                    ?: getString(R.string.card_payment_slip_top_up_title) -> {
                navArgs = bundleOf("cardBundle" to getSelectedCard())
                navId = R.id.action_cardsFragment_to_topUpCardPaymentSlipFragment
            }
        }

        if (navId != null) mainNavController.navigate(navId, navArgs)
    }

    /**
     * The same request_card_block text is shown for both directions. Only the positive callback
     * acts; the negative one does nothing.
     */
    private fun confirmCardStatusChange(cardLayoutBinding: CardLayoutBinding, card: Card, block: Boolean) {
        showAlertDialog(presenter.translateModel?.question_dialog_title
                ?: getString(R.string.question_dialog_title),
                presenter.translateModel?.request_card_block ?: getString(R.string.request_card_block),
                presenter.translateModel?.posx_no ?: getString(R.string.posx_no),
                presenter.translateModel?.posx_yes ?: getString(R.string.posx_yes),
                {
                    updateCardStatus(card, block, cardLayoutBinding)
                }, {

        })
    }

    private fun updateCardStatus(card: Card, blocked: Boolean, cardLayoutBinding: CardLayoutBinding) {
        // The card's secret data supplies expiry, number and CVV2. Without it, an error with code
        // -1000 is shown, and the early return leaves the overlay unchanged.
        card.secretData?.let { secretData ->
            presenter.changeCardStatus(
                    blocked = blocked,
                    expireDate = secretData.expiryDate,
                    cardNumber = secretData.cardNumber,
                    cardPin = secretData.cvv2,
            )
        } ?: run {
            showMessage(
                    presenter.translateModel?.error_with_code?.replace(
                            "%d", (-1000).toString())
                            ?: getString(R.string.error_with_code, "(-1000)")
            )


            return
        }

        // Set right after the request, without waiting for its result. For example, blocked = true
        // hides the overlay and blocked = false shows it.
        cardLayoutBinding.ivLayerLock.isVisible = blocked.not()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardsFragmentBinding.inflate(
            inflater, container, false
        )
        // Assigned here, before the methods that read them are used.
        isAddCardSelected = false
        binding.translate = presenter.translateModel
        topAdapter = CardsAdapter(requireContext(), this@CardsFragment, presenter.translateModel)
        presenter.loadCards()
        binding.cardsViewPager.addOnPageChangeListener(this)
        // Five dp between the card pages.
        binding.cardsViewPager.pageMargin = dp(5)
        binding.adapter = topAdapter
        binding.fragment = this
        binding.swiperefresh.setOnRefreshListener(this)
        binding.swiperefresh.setColorSchemeResources(R.color.yellow)
        binding.btnAddCard.setOnClickListener {
            showBottomActionSheet()
        }
        // Pull to refresh only while the content is scrolled to the top
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.swiperefresh.isEnabled = scrollY == 0
        }
        return binding.root
    }

    override fun onDestroy() {
        // The presenter is cleaned up before the framework tears the fragment down.
        presenter.cleanUp()
        super.onDestroy()
    }

    override fun onRefresh() {
        // Runs on swipe-to-refresh. hideLoading later stops the spinner.
        presenter.loadCards()
    }

    override fun hideLoading() {
        // Stops a running swipe-refresh spinner, then hides the loading card placeholder.
        if (binding.swiperefresh.isRefreshing) binding.swiperefresh.isRefreshing = false
        binding.cardLoading.cardView2.hide()

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun showMessage(message: String) {
        // When the fragment is detached, context is null and the message is dropped.
        context?.let { ctx ->
            ctx.showToast(message)
        }

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
