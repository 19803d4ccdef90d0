/*
 * Shows the user's wallet screen and turns menu choices into navigation to the wallet's
 * sub-screens. On view creation it binds translated labels and handlers, then either sends the
 * user to the wallet info screen when no token is stored or asks WalletPresenter to load the
 * wallet; pull-to-refresh repeats that load. walletModel holds the loaded wallet and is read by
 * onOptionSelected and openWalletScanner to decide whether to block navigation and to fill
 * navigation arguments. Menu titles are matched against the presenter's translated labels, with
 * string resources as fallbacks, and the presenter's disposable is released in onDestroy.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment2
import base.BasePresenter
import bindings.WalletFragmentBinding
import androidx.navigation.fragment.NavHostFragment
import b7.NavigationHelper
import b7.ToastUtils
import listeners.ScrollListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.WalletModel
import ed.DisposableUtils
import views.BaseView
import wallet.WalletPresenter
import wallet.WalletView

class WalletFragment : BaseFragment2<WalletPresenter>(), WalletView, SwipeRefreshLayout.OnRefreshListener,
    BaseView {

    /**
     * Stays null until assigned; every path that reads it with !! sits in a try whose catch shows
     * the not-initialized message, so a null model gives a toast instead of a crash.
     */
    var walletModel: WalletModel? = null

    override fun onViewReady() {
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * The presenter gets this fragment as its view, so its callbacks such as hideRefreshing and
     * showMessage arrive here.
     */
    override fun createPresenter(): BasePresenter<*> = WalletPresenter(this)

    /**
     * Assigned in onCreateView; touching it earlier, for example through hideRefreshing, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WalletFragmentBinding

    fun openWalletScanner() {
        // A blocked wallet only gets a notice instead of the scanner
        if (walletModel?.status?.contains("blocked") == true) {
            // The check is a substring match on status, so any status containing "blocked" counts;
            // a null model or null status is not treated as blocked.
            context?.let { ToastUtils.showToast(it, presenter.translate?.wallet_blocked ?: getString(R.string.wallet_blocked)) }
            return
        }
        // A null walletModel makes the !! below throw, and any navigation failure also lands in
        // the catch, which shows the not-initialized message instead of opening the scanner.
        try {
            NavigationHelper.findNavController(
                requireActivity(),
                R.id.mainNavFragment
            ).navigate(
                R.id.qrCodeScannerFragment,
                bundleOf("walletNumber" to walletModel!!.walletNumber)
            )
        } catch (e: Exception) {
            showMessage(presenter.translate?.wallet_not_initialized ?: getString(R.string.wallet_not_initialized))
            return
        }
    }

    override fun onOptionSelected(title: String?) {
        // The nav controller is looked up before the blocked check, so the lookup runs even when
        // the method then returns early.
        val navController =
            NavigationHelper.findNavController(requireActivity(), R.id.mainNavFragment)
        if (walletModel?.status?.contains("blocked") == true) {
            context?.let { ToastUtils.showToast(it, presenter.translate?.wallet_blocked ?: getString(R.string.wallet_blocked)) }
            return
        }
        var bundle: Bundle? = null
        // Maps the selected option label to its destination; null means no navigation
        val option: Int? = when {
            title == (presenter.translate?.wallet_top_up_voucher ?: getString(R.string.wallet_top_up_voucher)) -> R.id.redeemVoucherFragment
            title == (presenter.translate?.deposit_at_the_counter ?: getString(R.string.wallet_top_up_at_counter)) -> R.id.topUpAtCounterFragment
            // This label has no fallback, so when translate is null the right side is null and
            // only a null title matches.
            title == presenter.translate?.pay_online -> R.id.payOnlineFragment
            title == (presenter.translate?.pay_in_shop ?: "Plati u prodavnici") -> R.id.payInShopFragment
            // Passes the wallet number plus the stored user_fullName, which becomes an empty
            // string when missing.
            title == (presenter.translate?.wallet_top_up_payment_slip ?: getString(R.string.wallet_top_up_payment_slip)) -> {
                try {
                    bundle = bundleOf(
                        "walletNumber" to walletModel!!.walletNumber,
                        "user_fullName" to (presenter.sharedPreferences().getString("user_fullName", "") ?: "")
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.topUpWalletPaymentSlipFragment
            }
            // Needs no walletModel, so no try: token defaults to empty, lang to "sr_RS", and title
            // may be null when translate is null.
            title==(presenter.translate?.wallet_top_up_credit_card?: getString(R.string.wallet_top_up_credit_card)) -> {
                bundle = bundleOf(
                    "token" to (presenter.sharedPreferences().getString("token","")?:""),
                    "lang" to (presenter.sharedPreferences().getString("lang","sr_RS")?:"sr_RS"),
                    "title" to presenter.translate?.top_up_credit_card
                )
                R.id.action_topUpFragment
            }
            // Passes both wallet number and available balance so the target screen can check the
            // amount against the balance.
            title == (presenter.translate?.wallet_send_money_in_another_wallet
                ?: getString(R.string.wallet_send_money_in_another_wallet)) -> {
                try {
                    bundle = bundleOf(
                        "walletNumber" to walletModel!!.walletNumber,
                        "availableAmount" to walletModel!!.availableBalance
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.sendMoneyEmailMsisdnFragment
            }
            title == presenter.translate?.withdraw_at_the_counter -> {
                try {
                    bundle = bundleOf(
                        "walletNumber" to walletModel!!.walletNumber,
                        "availableAmount" to walletModel!!.availableBalance
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.action_walletFragment_to_withdrawalAmountAtCounterFragment
            }
            title == (presenter.translate?.pay_to_another_account ?: "Isplata na teku\u010di ra\u010dun") -> {
                try {
                    bundle =
                        bundleOf("walletNumber" to walletModel!!.walletNumber)
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.sendMoneyToAccountFragment
            }
            title == (presenter.translate?.wallet_request_for_money ?: getString(R.string.wallet_request_for_money)) -> R.id.requestMoneyEmailMsisdnFragment
            title == (presenter.translate?.wallet_show_requests ?: getString(R.string.wallet_show_requests)) -> R.id.requestsForFundsFragment
            // Only the balance is passed; the wallet number is not needed here.
            title == presenter.translate?.top_up_prepaid -> {
                try {
                    bundle = bundleOf(
                        "availableAmount" to walletModel!!.availableBalance
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.topUpPrepaidFragment
            }
            // openWalletScanner performs its own blocked check and navigation, so this branch
            // yields null to skip the navigate call at the end.
            title == (presenter.translate?.pay_with_qr_code ?: getString(R.string.pay_with_qr_code)) -> {
                openWalletScanner()
                null
            }
            title == (presenter.translate?.pay_in_shop ?: resources.getString(R.string.pay_in_shop)) -> {
                try {
                    bundle = bundleOf(
                        "availableAmount" to walletModel!!.availableBalance
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.payBarcodeFragment
            }

            // Same destination as the shop payment branch; the isPayOnline flag is what lets the
            // target screen tell the two apart.
            title == (presenter.translate?.pay_online ?: resources.getString(R.string.pay_online)) -> {
                try {
                    bundle = bundleOf(
                        "availableAmount" to walletModel!!.availableBalance,
                        "isPayOnline" to true
                    )
                } catch (e: Exception) {
                    showMessage(presenter.translate?.wallet_not_initialized
                        ?: getString(R.string.wallet_not_initialized))
                    return
                }
                R.id.payBarcodeFragment
            }

            title == (presenter.translate?.pay_postpaid_bills ?: resources.getString(R.string.pay_postpaid_bills)) -> {
                R.id.action_walletFragment_to_postpaidBillsFragment
            }

            else -> {
                null
            }
        }
        // Navigates with whatever bundle the chosen branch set, which is null for branches that
        // set none.
        if (option != null) {
            navController.navigate(option, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletFragmentBinding.inflate(inflater, container, false, null)
        // Layout text comes from the presenter's translations, so it must already be available
        // when the view is created.
        binding.translate = presenter.translate
        binding.swiperefresh.setOnRefreshListener(this)
        binding.swiperefresh.setColorSchemeResources(R.color.yellow)
        // The layout reaches this fragment's methods through the handler variable.
        binding.handler = this@WalletFragment

        // Without a stored token the user is sent to the wallet info screen
        var token = presenter.sharedPreferences().getString("token", "") ?: ""
        // A missing token reads as "", so both absent and empty tokens skip loadWallet here;
        // onRefresh calls it without this check.
        if (token.isEmpty()) {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_walletFragment_to_walletInfoFragment, null)
        } else {
            presenter.loadWallet()
        }
        // The scroll listener is given this fragment so it can react to scrolling of the wallet
        // content.
        binding.scrollView.setOnScrollChangeListener(ScrollListener(this))
        return binding.root
    }

    override fun onDestroy() {
        // Disposes any pending presenter work before the base teardown; a null disposable means
        // there is nothing to cancel.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun onRefresh() {
        // The spinner keeps showing until the presenter calls hideRefreshing after loading.
        presenter.loadWallet()
    }

    override fun hideRefreshing() {
        // Only clears the spinner when it is actually spinning, so calls after a non-refresh load
        // are harmless.
        binding.swiperefresh.let { if (it.isRefreshing) it.isRefreshing = false }
    }

    override fun onDataLoaded() {
    }

    override fun showMessage(message: String?) {
        // With no attached context the message is dropped silently instead of being shown.
        context?.let { ToastUtils.showLongToast(it, message) }
    }

}
