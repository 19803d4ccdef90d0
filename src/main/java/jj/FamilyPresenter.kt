/*
 * Loads the sub-wallets and fetches each one's cards, stamping every card with its wallet's fwrId.
 * The flattened pages then replace the fragment's items, with ADD_PAGE last, and the pager is
 * refreshed. Blocking and unblocking share one path that sets fwrBlocked locally on success rather
 * than reloading.
 */
package jj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.MessageResponse
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.family.FamilySubWalletItem
import rs.posta.app.domain.family.SubWalletRequest
import rs.posta.app.features.main.family.FamilyFragment

/**
 * The parent's sub-wallets, each followed by its cards, then the page that adds one; blocking and
 * unblocking a sub-wallet.
 */
class FamilyPresenter(view: FamilyFragment) : BasePresenter<FamilyFragment>(view) {

    /**
     * This is a getter, so each use creates a new Retrofit service.
     */
    private val api get() = appServiceClient.retrofit.create(FamilyApi::class.java)

    fun load() {
        view.showLoading()
        // The card calls run with blockingGet inside map, on the IO scheduler, one wallet after
        // another. A single failing call sends the whole load to the error branch.
        disposable = api.getSubWallet()
            .map { wallets ->
                wallets.flatMap { wallet ->
                    listOf(wallet) + api.getSubWalletCards(wallet.fwrId).blockingGet().onEach { it.fwrId = wallet.fwrId }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pages ->
                view.hideLoading()
                view.items.clear()
                view.items.addAll(pages)
                // Two wallets with one card each give five pages: wallet, card, wallet, card, add.
                view.items.add(ADD_PAGE)
                view.topAdapter.notifyDataSetChanged()
                // Calls onPageSelected for the pager's current page, since the list under it
                // changed.
                view.onPageSelected(view.binding.vpFamilyList.currentItem)
            }, { error ->
                view.hideLoading()
                view.showToast(ApiErrors.reason(error))
            })
    }

    /**
     * Here blocked is 1 and in unblockSubWallet it is 0. changeBlock writes it to every sub-wallet
     * whose fwrId matches.
     */
    fun blockSubWallet(walletId: Int) = changeBlock(walletId, 1, api.blockSubWallet(SubWalletRequest(walletId)))

    fun unblockSubWallet(walletId: Int) = changeBlock(walletId, 0, api.unblockSubWallet(SubWalletRequest(walletId)))

    private fun changeBlock(walletId: Int, blocked: Int, call: Single<MessageResponse>) {
        view.showLoading()
        disposable = call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                view.items.filterIsInstance<FamilySubWalletItem>().filter { it.fwrId == walletId }.forEach { it.fwrBlocked = blocked }
                view.topAdapter.notifyDataSetChanged()
                view.updateBlockButton()
                // When the server sends no message, the toast falls back to the block or unblock
                // string.
                view.showToast(response.message ?: context.getString(if (blocked == 1) R.string.block else R.string.unblock))
            }, { error ->
                view.hideLoading()
                view.showToast(ApiErrors.reason(error))
            })
    }

    companion object {
        /** The pager's last page: adding a sub-wallet. */
        const val ADD_PAGE = "add"
    }
}
