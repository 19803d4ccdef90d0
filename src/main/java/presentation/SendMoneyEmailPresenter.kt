/*
 * Loads the sender and the favourites, then checks the recipient and amount before asking the
 * wallet API for a transfer. getUser should run before sendMoney, since only its chain sets user,
 * whose username and names the transfer carries. The available amount and the sending wallet
 * number come from the fragment's arguments.
 */
package presentation

import androidx.fragment.app.Fragment
import api.ApiErrors
import api.ApiService
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.User
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.family.FavoriteSpinnerItem
import rs.posta.app.domain.wallet.P2PTransferRequestModel
import rs.posta.app.domain.wallet.WalletApi
import utils.AmountFormatter

/**
 * Money from this wallet to another one, named by its user's phone number or e-mail (or a
 * favourite's), within this wallet's available amount.
 */
class SendMoneyEmailPresenter(view: SendMoneyEmailView) : BasePresenter<SendMoneyEmailView>(view) {

    /**
     * Set as soon as the user arrives, even if the favourites then fail; while it is null,
     * transfers carry empty sender names.
     */
    private var user: User? = null

    /**
     * Read on each access, so it follows the fragment's current arguments; the view must be a
     * Fragment or the cast throws.
     */
    private val arguments get() = (view as Fragment).arguments

    /** The sender (the logged-in user), then the favourites to choose a recipient from. */
    fun getUser() {
        view.showProgress()
        // One chain, so a failure of either call lands in the same error branch.
        disposable = appServiceClient.retrofit.create(ApiService::class.java).getUser()
            .flatMap { user ->
                this.user = user
                appServiceClient.retrofit.create(FamilyApi::class.java).getFavorites().map { user to it }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (user, favorites) ->
                view.hideProgress()
                view.bindUser(user)
                // The first row only asks for a choice
                val choose = FavoriteSpinnerItem("", translateModel?.select_member ?: context.getString(R.string.select_member))
                // The prompt row carries an empty identifier.
                view.showFavorites(listOf(choose) + favorites.map { FavoriteSpinnerItem(it.view_username, it.view_username_username) })
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    fun sendMoney(recipient: String, amountText: String) {
        val t = translateModel
        val amount = runCatching { AmountFormatter.parse(amountText) }.getOrNull()
        // The first matching check wins: a blank recipient with amount "abc" reports only the
        // recipient. Zero, negative and unparsable amounts share one message.
        val problem = when {
            recipient.isBlank() -> t?.msisdn_required ?: context.getString(R.string.msisdn_required)
            amountText.isBlank() -> t?.amount_required ?: context.getString(R.string.amount_required)
            amount == null || amount <= 0f -> t?.amount_bad_format ?: context.getString(R.string.amount_bad_format)
            // A missing availableAmount counts as 0, which refuses every positive amount; with 100
            // available, 150 is refused and 100 passes.
            amount > (arguments?.getFloat("availableAmount", 0f) ?: 0f) ->
                t?.dont_have_enough_funds ?: context.getString(R.string.dont_have_enough_funds)
            else -> null
        }
        if (problem != null) {
            view.showMessage(problem)
            return
        }
        val identifier = recipient.trim()
        val request = P2PTransferRequestModel(
            amount!!, if (identifier.contains('@')) "email" else "msisdn", identifier, true,
            UUID.randomUUID().toString(), arguments?.getString("walletNumber", "").orEmpty(),
            user?.username.orEmpty(), user?.firstName.orEmpty(), user?.lastName.orEmpty()
        )
        view.showProgress()
        disposable = appServiceClient.retrofit.create(WalletApi::class.java).sendMoneyToWallet(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideProgress()
                view.showMessage(response.message)
                // Only success leaves the screen; failures keep the form for another try.
                NavHostFragment.findNavController(view as Fragment).popBackStack()
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
